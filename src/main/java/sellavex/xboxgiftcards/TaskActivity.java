/*
 * Shows the user's stored coin balance as a dollar amount and offers buttons that each launch an
 * ad or offer provider held by the App object. onCreate initialises the providers through
 * initOffers before creating the AdMob banner and interstitial, then reads the balance from the
 * GiftCardGenerator preferences. onRestart and onResume reread it so the label follows changes
 * made while the activity was hidden. Each offer handler animates the tapped view and tries a
 * provider, moving to a fallback or the NotAvailableNow dialog when a show call returns false.
 * Leaving, by back press or returnBack, goes to ProcessActivity and finishes this activity.
 */
package sellavex.xboxgiftcards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sellavex.xboxgiftcards.Advertisement.AdmobBanner;
import sellavex.xboxgiftcards.Advertisement.AdmobInterstitial;
import sellavex.xboxgiftcards.CustomDialogs.NotAvailableNow;

public class TaskActivity extends AppCompatActivity {

    private AdmobBanner admobBanner;
    private AdmobInterstitial admobInterstitial;
    private App app;

    private TextView amount;
    /**
     * Fades a tapped view from full opacity to 30%; one instance is reused by every offer handler.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.3F);
    SharedPreferences sharedPreferences;
    Intent intent;
    NotAvailableNow custom_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("");

        // The cast needs App to be the application class declared in the manifest, or it throws
        // ClassCastException; initOffers reads providers from app, so this assignment must come
        // first.
        app = (App) getApplication();
        initOffers();
        admobBanner = new AdmobBanner(this);
        admobInterstitial = new AdmobInterstitial(this);


        amount = (TextView) findViewById(R.id.current_amount_task);

        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
        // A missing key yields 0.0, so a first run shows $0.00; a stored 3.456 is rounded by %.2f
        // to $3.46 in a dot-decimal locale.
        float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0.0F);
        amount.setText("$" + String.format("%.2f", amount_num));

        custom_dialog = new NotAvailableNow(this);

    }

    private void initOffers() {
        app.offertoroOfferwall.init(this);
        app.unityVideo.init(this);
        app.adcolonyVideo.init(this);
        app.vungleVideo.init(this);
        app.myoffers.init();
        app.adcolonyVideo.onResume(this);
    }

    @Override
    protected void onRestart() {
        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
        float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0.0F);
        amount.setText("$" + String.format("%.2f", amount_num));
        super.onRestart();
    }

    @Override
    protected void onResume() {
        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
        float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0.0F);
        amount.setText("$" + String.format("%.2f", amount_num));
        super.onResume();
    }

    public void returnBack(View view) {
        intent = new Intent(getApplicationContext(), ProcessActivity.class);
        // CLEAR_TOP removes activities above an existing ProcessActivity in the task instead of
        // stacking a new copy, and finish then drops this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        intent = new Intent(getApplicationContext(), ProcessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }



    public void offer1(View view)
    {
        view.startAnimation(buttonClick);
        // The balance label is passed so the provider can work with it; it is the same view
        // already held in amount.
        app.myoffers.show((TextView) findViewById(R.id.current_amount_task));
    }

    public void offer2(View view)
    {
        view.startAnimation(buttonClick);
        // When the offerwall's show returns false, the dialog and an interstitial are both shown;
        // the interstitial callback does nothing.
        if(!app.offertoroOfferwall.show(this, (TextView) findViewById(R.id.current_amount_task))) {
            custom_dialog.show();
            admobInterstitial.show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
    }

    public void offer3(View view)
    {
    }

    public void offer4(View view)
    {
        view.startAnimation(buttonClick);
        // AdMob video is tried first and Unity only as its fallback; offer6 uses the reverse
        // order, and offer5 and offer7 pair AdColony and Vungle the same way.
        if(!app.admobVideo.show((TextView) findViewById(R.id.current_amount_task))) {
            if (!app.unityVideo.showVideo(this, (TextView) findViewById(R.id.current_amount_task)))
                custom_dialog.show();
        }
    }

    public void offer5(View view)
    {
        view.startAnimation(buttonClick);
        if(!app.adcolonyVideo.showVideo((TextView) findViewById(R.id.current_amount_task))) {
            if (!app.vungleVideo.showVideo((TextView) findViewById(R.id.current_amount_task)))
                custom_dialog.show();
        }
    }

    public void offer6(View view)
    {
        view.startAnimation(buttonClick);
        if (!app.unityVideo.showVideo(this, (TextView) findViewById(R.id.current_amount_task))) {
            if(!app.admobVideo.show((TextView) findViewById(R.id.current_amount_task)))
                custom_dialog.show();
        }
    }

    public void offer7(View view)
    {
        view.startAnimation(buttonClick);
        if (!app.vungleVideo.showVideo((TextView) findViewById(R.id.current_amount_task))) {
            if(!app.adcolonyVideo.showVideo((TextView) findViewById(R.id.current_amount_task)))
                custom_dialog.show();
        }
    }


}
