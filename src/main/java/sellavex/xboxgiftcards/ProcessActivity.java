/*
 * Shows the hub layout. Each open method starts one screen with an explicit intent and does not
 * finish, so the hub stays beneath that screen on the back stack. Each method takes a View so that
 * a layout's onClick attribute can call it.
 */
package sellavex.xboxgiftcards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher hub: one button each for the task screen, the wheel and the withdrawal screen. Every
 * other screen and every notification returns here.
 */
public class ProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
    }

    public void openTasks(View view) {
        startActivity(new Intent(this, TaskActivity.class));
    }

    public void openWheel(View view) {
        startActivity(new Intent(this, RouletteActivity.class));
    }

    public void openWithdraw(View view) {
        startActivity(new Intent(this, RewardsActivity.class));
    }
}
