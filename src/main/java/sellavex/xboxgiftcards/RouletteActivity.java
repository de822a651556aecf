/*
 * Lets the user spin a prize wheel once per cooldown, adding a small prize to the shared balance.
 * Readiness is a boolean in the "GiftCardGenerator" preferences. A click while not ready shows a
 * wait dialog and an ad. A click while ready clears the flag, resets the countdown to 60:00
 * through startTimer and spins the wheel to a random angle. When the animation ends, currentNumber
 * maps the final angle to a prize, which is added to the stored balance. A main-thread runnable
 * reads the countdown keys every second to show mm:ss; at zero it sets the flag ready again and
 * stops RouletteService.
 */
package sellavex.xboxgiftcards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sellavex.xboxgiftcards.Advertisement.AdmobInterstitial;
import sellavex.xboxgiftcards.CustomDialogs.PleaseWait;

public class RouletteActivity extends AppCompatActivity {

    /**
     * Half the width of one prize band in degrees. The k-th prize spans FACTOR*(2k-1) up to
     * FACTOR*(2k+1), so each band is 9.72 degrees wide.
     */
    private static final float FACTOR = 4.86F;
    private TextView amount;
    TextView textView;
    ImageView ic_wheel;
    Button button;
    /**
     * degree holds the last spin's total end angle, and degree_old holds that angle mod 360, where
     * the next animation starts.
     */
    int degree = 0, degree_old = 0;
    SharedPreferences sharedPreferences;
    Intent intent;
    TextView numberOfTries;
    Random r;
    AdmobInterstitial admobInterstitial;
    PleaseWait pleaseWaitDialog;



    private Handler handler;
    Runnable runnable;
    int minutes;
    int seconds;
    boolean isReadyToClaim;

    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.3F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette);

        pleaseWaitDialog = new PleaseWait(RouletteActivity.this);

        admobInterstitial = new AdmobInterstitial(RouletteActivity.this);

        button = (Button) findViewById(R.id.button_spin);
        textView = (TextView) findViewById(R.id.value_of_roulette);
        ic_wheel = (ImageView) findViewById(R.id.ic_wheel);

        amount = (TextView) findViewById(R.id.current_amount_roulette);
        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
        numberOfTries = (TextView) findViewById(R.id.number_of_tries);

        float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f);
        amount.setText("$" + String.format("%.2f", amount_num));

        r = new Random();







        // Started only when its companion reports no running timer.
        if(!RouletteService.Companion.isTimerRunning()){
            startService(new Intent(RouletteActivity.this, RouletteService.class));
        }

        isReadyToClaim = false;
        // Taken from the persisted flag, so a ready state survives leaving and reopening the
        // screen.
        boolean isReady = sharedPreferences.getBoolean("isReadyRouletteGiftCardGenerator", false);
        if(isReady == true){
            isReadyToClaim = true;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                // Read from preferences on each click rather than from isReadyToClaim, so the
                // value the runnable committed is the one that counts.
                boolean isReady = sharedPreferences.getBoolean("isReadyRouletteGiftCardGenerator", false);
                if(isReady == false ){
                    pleaseWaitDialog.show();
                    admobInterstitial.show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    });
                }else {
                    // The flag is cleared with a synchronous commit, so a later click or a
                    // recreated screen sees "not ready" even before the spin ends.
                    startTimer();
                    isReady = false;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isReadyRouletteGiftCardGenerator", isReady);
                    editor.commit();


                    // Starting from the previous end angle mod 360 keeps the wheel from jumping:
                    // after 1000 the next spin starts at 280, where setFillAfter left it resting.
                    degree_old = degree % 360;
                    // The end angle falls in 720..4319, so every spin makes at least two full
                    // turns.
                    degree = r.nextInt(3600) + 720;
                    RotateAnimation rotate = new RotateAnimation(degree_old, degree,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            0.5f);
                    rotate.setDuration(3600);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new DecelerateInterpolator());
                    rotate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Disabled for the whole spin and re-enabled only in onAnimationEnd,
                            // so a second spin can't begin mid-animation.
                            button.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The prize is looked up at 360 minus the resting angle. For degree
                            // 1000: 1000 % 360 = 280, and 360 - 280 = 80, which lies in
                            // 72.9..82.62, so the prize is 0.17.
                            float win_money = currentNumber(360 - (degree % 360));
                            // The balance is read at the end of the spin, not the start, so the
                            // prize is added to whatever is stored at that moment.
                            float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f);
                            amount_num = amount_num + win_money;
                            amount.setText("$" + String.format("%.2f", amount_num));
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putFloat("coinsAmountGiftCardGenerator", amount_num);
                            editor.commit();

                            // An ad follows every completed spin, and its callback does nothing.
                            admobInterstitial.show(new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    return null;
                                }
                            });

                            button.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    ic_wheel.startAnimation(rotate);
                }
            }
        });



        // Ticks once a second, showing the countdown from preferences. This class only ever writes
        // 60:00 to it. At or below zero it marks the spin ready, stops the service and stops
        // re-posting itself; leaving the screen removes it too.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Both values are read on every tick, so the display follows whatever is stored,
                // e.g. 5 and 7 show as "05:07".
                minutes = sharedPreferences.getInt("minutesRouletteGiftCardGenerator", 0);
                seconds = sharedPreferences.getInt("secondsRouletteGiftCardGenerator", 0);

                // Negative values also count as finished.
                if(minutes <= 0 && seconds <= 0){
                    numberOfTries.setText("Ready");
                    isReadyToClaim = true;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isReadyRouletteGiftCardGenerator", true);
                    editor.commit();
                    stopService(new Intent(getApplicationContext(), RouletteService.class));

                    // Removing the callback and not re-posting ends the tick chain; startTimer
                    // posts it again for the next cooldown.
                    handler.removeCallbacks(this);
                }else{
                    String str_minutes;
                    String str_seconds;

                    if(minutes < 10){
                        str_minutes = "0" + minutes;
                    }else{
                        str_minutes = "" + minutes;
                    }
                    if(seconds < 10){
                        str_seconds = "0" + seconds;
                    }else{
                        str_seconds = "" + seconds;
                    }

                    numberOfTries.setText(str_minutes +":"+ str_seconds);
                    System.out.println("minutes: " + str_minutes + "  -> seconds: " + str_seconds);
                    // Re-posts itself every 1000 ms only while time remains.
                    handler.postDelayed(this, 1000);
                }

            }
        };

        // The first tick runs at once, so the label updates without waiting a second.
        handler.post(runnable);



    }

    /**
     * The post only queues the runnable on the main looper, so it first runs after this method has
     * committed 60:00. If it ran before the write, it would read the old zero and mark the spin
     * ready again.
     */
    private void startTimer() {
        isReadyToClaim = false;
        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);

        handler.post(runnable);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("minutesRouletteGiftCardGenerator", 60);
        editor.putInt("secondsRouletteGiftCardGenerator", 0);
        editor.commit();

        // Started again if not running, since the runnable stops the service when the countdown
        // reaches zero.
        if(!RouletteService.Companion.isTimerRunning()){
            startService(new Intent(RouletteActivity.this, RouletteService.class));
        }
    }

    /**
     * Each band is tested separately, but the ranges don't overlap, so at most one assignment
     * happens. An int on a band edge goes by the float bounds, e.g. 14 is below FACTOR*3 = 14.58
     * and gets 0.32. An input of 360, which occurs when degree % 360 is 0, matches no band and
     * returns 0f.
     */
    private float currentNumber(int degrees) {
        float prize = 0f;

        if (degrees >= FACTOR && degrees < FACTOR * 3) {
            prize = 0.32f;
        }
        if (degrees >= FACTOR * 3 && degrees < FACTOR * 5) {
            prize = 0.15f;
        }
        if (degrees >= FACTOR * 5 && degrees < FACTOR * 7) {
            prize = 0.19f;
        }
        if (degrees >= FACTOR * 7 && degrees < FACTOR * 9) {
            prize = 0.04f;
        }
        if (degrees >= FACTOR * 9 && degrees < FACTOR * 11) {
            prize = 0.21f;
        }
        if (degrees >= FACTOR * 11 && degrees < FACTOR * 13) {
            prize = 0.02f;
        }
        if (degrees >= FACTOR * 13 && degrees < FACTOR * 15) {
            prize = 0.25f;
        }
        if (degrees >= FACTOR * 15 && degrees < FACTOR * 17) {
            prize = 0.17f;
        }
        if (degrees >= FACTOR * 17 && degrees < FACTOR * 19) {
            prize = 0.34f;
        }
        if (degrees >= FACTOR * 19 && degrees < FACTOR * 21) {
            prize = 0.06f;
        }
        if (degrees >= FACTOR * 21 && degrees < FACTOR * 23) {
            prize = 0.27f;
        }
        if (degrees >= FACTOR * 23 && degrees < FACTOR * 25) {
            prize = 0.13f;
        }
        if (degrees >= FACTOR * 25 && degrees < FACTOR * 27) {
            prize = 0.36f;
        }
        if (degrees >= FACTOR * 27 && degrees < FACTOR * 29) {
            prize = 0.11f;
        }
        if (degrees >= FACTOR * 29 && degrees < FACTOR * 31) {
            prize = 0.30f;
        }
        if (degrees >= FACTOR * 31 && degrees < FACTOR * 33) {
            prize = 0.08f;
        }
        if (degrees >= FACTOR * 33 && degrees < FACTOR * 35) {
            prize = 0.23f;
        }
        if (degrees >= FACTOR * 35 && degrees < FACTOR * 37) {
            prize = 0.10f;
        }
        if (degrees >= FACTOR * 37 && degrees < FACTOR * 39) {
            prize = 0.05f;
        }
        if (degrees >= FACTOR * 39 && degrees < FACTOR * 41) {
            prize = 0.24f;
        }
        if (degrees >= FACTOR * 41 && degrees < FACTOR * 43) {
            prize = 0.16f;
        }
        if (degrees >= FACTOR * 43 && degrees < FACTOR * 45) {
            prize = 0.33f;
        }
        if (degrees >= FACTOR * 45 && degrees < FACTOR * 47) {
            prize = 0.01f;
        }
        if (degrees >= FACTOR * 47 && degrees < FACTOR * 49) {
            prize = 0.20f;
        }
        if (degrees >= FACTOR * 49 && degrees < FACTOR * 51) {
            prize = 0.14f;
        }
        if (degrees >= FACTOR * 51 && degrees < FACTOR * 53) {
            prize = 0.31f;
        }
        if (degrees >= FACTOR * 53 && degrees < FACTOR * 55) {
            prize = 0.09f;
        }
        if (degrees >= FACTOR * 55 && degrees < FACTOR * 57) {
            prize = 0.22f;
        }
        if (degrees >= FACTOR * 57 && degrees < FACTOR * 59) {
            prize = 0.18f;
        }
        if (degrees >= FACTOR * 59 && degrees < FACTOR * 61) {
            prize = 0.29f;
        }
        if (degrees >= FACTOR * 61 && degrees < FACTOR * 63) {
            prize = 0.07f;
        }
        if (degrees >= FACTOR * 63 && degrees < FACTOR * 65) {
            prize = 0.28f;
        }
        if (degrees >= FACTOR * 65 && degrees < FACTOR * 67) {
            prize = 0.12f;
        }
        if (degrees >= FACTOR * 67 && degrees < FACTOR * 69) {
            prize = 0.35f;
        }
        if (degrees >= FACTOR * 69 && degrees < FACTOR * 71) {
            prize = 0.03f;
        }
        if (degrees >= FACTOR * 71 && degrees < FACTOR * 73) {
            prize = 0.26f;
        }
        // && binds tighter than ||, so this zero band wraps around 0 and covers 354.78..359 and
        // 0..4.
        if (degrees >= FACTOR * 73 && degrees < 360 || degrees >= 0 && degrees < FACTOR) {
            prize = 0f;
        }


        return prize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, so the runnable no longer updates views or preferences for a destroyed
        // screen.
        handler.removeCallbacks(runnable);
    }

    public void returnBack(View view){
        intent = new Intent(RouletteActivity.this, ProcessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Navigates the same way as returnBack, so back always returns to ProcessActivity instead of
     * the previous screen.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(getApplicationContext(), ProcessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
