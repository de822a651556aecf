/*
 * Runs the wheel countdown as a started service and keeps the remaining minutes and seconds only
 * in shared preferences, so screens and later runs read the same values. Each tick reads both
 * values, takes off one second, writes them back, then either finishes or posts itself again one
 * second later on the main looper. onStartCommand clears any pending tick before posting, and
 * onDestroy removes the pending tick.
 */
package sellavex.xboxgiftcards

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

/**
 * Counts the stored wheel countdown down by one second each second while it runs. At 00:00 it
 * marks the spin ready, starts RouletteNotificService and stops itself.
 */
class RouletteService : Service() {

    companion object {
        /** True from the service's start to its destruction. */
        var isTimerRunning = false
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy because preferences need the service's context, which is attached only after
     * construction.
     */
    private val sharedPreferences by lazy { getSharedPreferences("GiftCardGenerator", MODE_PRIVATE) }

    private val tick = object : Runnable {
        override fun run() {
            var minutes = sharedPreferences.getInt("minutesRouletteGiftCardGenerator", 0)
            var seconds = sharedPreferences.getInt("secondsRouletteGiftCardGenerator", 0)
            // When seconds are at 0, a minute is borrowed, so 1:00 becomes 0:59; 0:05 becomes
            // 0:04.
            if (seconds > 0) {
                seconds--
            } else {
                minutes--
                seconds = 59
            }
            // commit writes at once, so the new time is stored before any later step or screen
            // reads it.
            sharedPreferences.edit()
                    .putInt("minutesRouletteGiftCardGenerator", minutes)
                    .putInt("secondsRouletteGiftCardGenerator", seconds)
                    .commit()
            // For example, 0:01 ticks to 0:00 and ends here, so the ready flag and the
            // notification service are set once for each countdown that reaches zero.
            if (isDone()) {
                sharedPreferences.edit().putBoolean("isReadyRouletteGiftCardGenerator", true).commit()
                startService(Intent(this@RouletteService, RouletteNotificService::class.java))
                stopSelf()
            } else {
                // Posting the same Runnable again keeps only one tick pending at a time.
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * At or below zero counts as done, so a negative stored value also counts as finished.
     */
    private fun isDone() = sharedPreferences.getInt("minutesRouletteGiftCardGenerator", 0) <= 0 &&
            sharedPreferences.getInt("secondsRouletteGiftCardGenerator", 0) <= 0

    override fun onCreate() {
        super.onCreate()
        isTimerRunning = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Removing the pending tick first means a second start does not add a second tick each
        // second.
        handler.removeCallbacks(tick)
        // Started at 0:00 or below, the service stops without marking the spin ready or starting
        // the notification service.
        if (isDone()) stopSelf() else handler.postDelayed(tick, 1000)
        // START_STICKY asks the system to recreate the service after a kill; the intent is unused,
        // so the countdown resumes from the stored values.
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        // Cleared only here, so the flag stays true after stopSelf until the service is actually
        // destroyed.
        isTimerRunning = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
