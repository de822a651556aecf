/*
 * Shows the stored balance and lets the user request a payout to an email address, with one of two
 * payment choices. The balance is a float in the "GiftCardGenerator" preferences, under the same
 * key that RouletteActivity adds winnings to. This screen reads it on create and on resume, and
 * zeroes it on a successful request. The withdraw button calls redeemVisa or redeemPayPal
 * according to isVisa. Both methods check, in order, the email pattern, connectivity and a minimum
 * balance of 100. Each outcome shows a dialog, and every outcome except "not enough" is followed
 * by an interstitial ad.
 */
package sellavex.xboxgiftcards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sellavex.xboxgiftcards.Advertisement.AdmobInterstitial;
import sellavex.xboxgiftcards.CustomDialogs.CongratulationsRedeem;
import sellavex.xboxgiftcards.CustomDialogs.NoInternetConnection;
import sellavex.xboxgiftcards.CustomDialogs.NotCorrectEmail;
import sellavex.xboxgiftcards.CustomDialogs.NotEnoughMoney;

public class RewardsActivity extends AppCompatActivity {

    TextView amount;
    Intent intent;
    SharedPreferences sharedPreferences;
    NotCorrectEmail custom_dialog_not_correct_email;
    NoInternetConnection custom_dialog_no_internet;
    NotEnoughMoney custom_dialog_not_enough;
    CongratulationsRedeem custom_dialog_redeem;
    EditText email_edittext;
    Button button_withdraw;
    ImageView image_paypal;
    ImageView image_visa;
    /**
     * Decides which redeem method the withdraw button calls; false selects redeemPayPal. The two
     * icon listeners are the only places that change it.
     */
    boolean isVisa = false;
    /**
     * Used only to append one text line per successful payout.
     */
    DbHelper dbHelper = new DbHelper(this);
    AdmobInterstitial admobInterstitial;


    /**
     * Tap feedback that fades the tapped view from full to 30% opacity; the one instance is reused
     * on every click.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.3F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        admobInterstitial = new AdmobInterstitial(this);


        amount = (TextView) findViewById(R.id.current_amount_rewards);
        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
        float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f);
        // "%.2f" rounds to two places in the default locale, e.g. 12.5f shows as "$12.50".
        amount.setText("$" + String.format("%.2f", amount_num));

        custom_dialog_redeem = new CongratulationsRedeem(RewardsActivity.this);
        custom_dialog_not_enough = new NotEnoughMoney(RewardsActivity.this);
        custom_dialog_no_internet = new NoInternetConnection(RewardsActivity.this);
        custom_dialog_not_correct_email = new NotCorrectEmail(RewardsActivity.this);

        email_edittext = (EditText) findViewById(R.id.email_edit);
        button_withdraw = (Button) findViewById(R.id.withdrawButton);
        image_paypal = (ImageView) findViewById(R.id.img_widthdraw_paypal);
        image_visa = (ImageView) findViewById(R.id.img_widthdraw_visa);




        // The form starts in the PayPal mode until an icon is tapped.
        email_edittext.setHint("Your PayPal email");
        isVisa = false;

        image_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each icon listener sets both icons, so only the tapped one looks checked, and it
                // also updates the hint and isVisa to match.
                image_paypal.setImageResource(R.drawable.ic_logo_paypal_checked);
                image_visa.setImageResource(R.drawable.ic_logo_visa_clear);
                email_edittext.setHint("Your PayPal email");
                isVisa = false;
            }
        });

        image_visa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image_visa.setImageResource(R.drawable.ic_logo_visa_checked);
                image_paypal.setImageResource(R.drawable.ic_logo_paypal_clear);
                email_edittext.setHint("Your Visa email");
                isVisa = true;
            }
        });

        button_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation runs on the button before the redeem method's dialog appears.
                view.startAnimation(buttonClick);
                if(isVisa){
                    redeemVisa();
                }else {
                    redeemPayPal();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so winnings that RouletteActivity wrote under the same key show
        // when the user comes back here.
        sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
        float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f);
        amount.setText("$" + String.format("%.2f", amount_num));
    }

    /**
     * Takes a View so its signature fits a click callback. CLEAR_TOP brings an existing
     * ProcessActivity forward and drops the screens above it, and finish removes this one.
     */
    public void returnBack(View view){
        intent = new Intent(RewardsActivity.this, ProcessActivity.class);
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

    /**
     * Checks wifi, then mobile, then the active network, stopping at the first one that reports
     * connected. The third case sets the wifi flag whatever the network type, which makes no
     * difference because only the OR of the two flags is returned.
     */
    public static boolean hasConnection(final Context context) {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            wifiDataAvailable = true;
        } else {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.isConnected()) {
                mobileDataAvailable = true;
            } else {
                networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    wifiDataAvailable = true;
                }
            }
        }
        return wifiDataAvailable || mobileDataAvailable;
    }

    /**
     * Runs three checks in order: email pattern, connectivity, then balance. Only the first
     * failing check's dialog is shown. An empty field fails the pattern and takes the "not correct
     * email" branch.
     */
    public void redeemVisa(){
        if(Patterns.EMAIL_ADDRESS.matcher(email_edittext.getText()).matches()) {

            if(hasConnection(RewardsActivity.this)) {
                sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
                float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f);
                // The threshold is inclusive: 99.99 shows the "not enough" dialog and changes
                // nothing, while exactly 100.00 is paid out.
                if (amount_num < 100f) {
                    custom_dialog_not_enough.show();
                } else {
                    // commit writes synchronously, so a second tap right after reads 0 and lands
                    // in the "not enough" branch instead of paying out twice.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putFloat("coinsAmountGiftCardGenerator", 0f);
                    amount.setText("$0,00");
                    editor.commit();
                    email_edittext.setText("");
                    custom_dialog_redeem.show();
                    // Uses amount_num as read before zeroing, e.g. 125.5f gives " Value: $125.5;
                    // Date: " followed by today's date in the default locale format.
                    dbHelper.insertNewTask(" Value: $" + amount_num + ";  Date: " + DateFormat.getDateInstance().format(new Date()));

                    // The completion callback does nothing, so no later step waits for the ad to
                    // close.
                    admobInterstitial.show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    });
                }
            }else {
                // Without a connection the balance is left untouched; only the dialog and the ad
                // follow.
                custom_dialog_no_internet.show();
                admobInterstitial.show(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
            }
        }else{
            // An invalid email also triggers an ad, before any balance or connectivity check.
            custom_dialog_not_correct_email.show();

            admobInterstitial.show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
    }

    /**
     * Has the same steps, threshold, preference key and record format as redeemVisa, so the choice
     * of payment option changes nothing that is stored.
     */
    public void redeemPayPal(){
        if(Patterns.EMAIL_ADDRESS.matcher(email_edittext.getText()).matches()) {

            if(hasConnection(RewardsActivity.this)) {
                sharedPreferences = getSharedPreferences("GiftCardGenerator", MODE_PRIVATE);
                float amount_num = sharedPreferences.getFloat("coinsAmountGiftCardGenerator", 0f);
                if (amount_num < 100f) {
                    custom_dialog_not_enough.show();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putFloat("coinsAmountGiftCardGenerator", 0f);
                    amount.setText("$0,00");
                    editor.commit();
                    email_edittext.setText("");
                    custom_dialog_redeem.show();
                    dbHelper.insertNewTask(" Value: $" + amount_num + ";  Date: " + DateFormat.getDateInstance().format(new Date()));

                    admobInterstitial.show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    });
                }
            }else {
                custom_dialog_no_internet.show();
                admobInterstitial.show(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
            }
        }else{
            custom_dialog_not_correct_email.show();

            admobInterstitial.show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
    }
}
