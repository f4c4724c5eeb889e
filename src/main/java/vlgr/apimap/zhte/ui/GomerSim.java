/*
 * Controls entry to DrossyBlow with a subscription check. onCreate builds a BillingClient, and Bll
 * connects and queries owned subscriptions: a purchase for this package opens DrossyBlow and
 * finishes. Otherwise fail shows the purchase layout with a looping video and a tappable link, and
 * the subscription's details are fetched so its price fills the text and tryBuy can start a
 * purchase. Purchases from that flow arrive in onPurchasesUpdated and are acknowledged; an OK
 * acknowledgement also opens DrossyBlow. skuDetails is the shared state that links the async
 * detail query to tryBuy.
 */
package vlgr.apimap.zhte.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.List;

import vlgr.apimap.zhte.R;

public class GomerSim extends AppCompatActivity {
    BillingClient billingClient;
    /**
     * The one subscription product id that is both queried for details and bought.
     */
    String SKU = "open_file_accessibility";
    /**
     * Stays null until querySkuDetailsAsync returns a non-empty OK result; tryBuy refuses to
     * launch before then.
     */
    SkuDetails skuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // This listener receives the results of launchBillingFlow; only OK results reach
        // handleTransaction, and cancellations and errors are dropped.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    handleTransaction(purchases);
                }
            }
        }).build();
        // All of Bll's work happens in its constructor, so the instance is not kept. The
        // connection is async, so activity_splash stays on screen until setup finishes.
        new Bll(billingClient);
    }

    private void handleTransaction(List<Purchase> purchases){
        // purchases can be null even on OK. Every purchase whose package name matches this app is
        // acknowledged with its token.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPackageName().equals(getPackageName())){
                    billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build(),
                            getAcknowledgePurchaseResponseListener()
                    );
                }
            }
        }
    }

    private AcknowledgePurchaseResponseListener getAcknowledgePurchaseResponseListener() {
        return new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // Only an OK acknowledgement opens DrossyBlow and closes this screen; any other
                // result leaves the purchase screen as it is.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    startActivity(new Intent(GomerSim.this, DrossyBlow.class));
                    finish();
                }
            }
       } ;
    }

    public void fail(){
            // Replacing the whole content view removes the splash views, so later lookups of
            // R.id.allex find the text on this layout.
            setContentView(R.layout.activity_albibek);
            VideoView videoView = findViewById(R.id.weivoediv);
            // The android.resource URI points at the raw video by its resource id in this package.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.resy);
            videoView.setVideoURI(uri);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is set in onPrepared because the MediaPlayer is only handed over
                    // once it is prepared.
                    mp.setLooping(true);
                    videoView.start();
                }
            });

            // LinkMovementMethod is what sends taps on the text to the ClickableSpan.
            TextView textView = findViewById(R.id.allex);
            textView.setMovementMethod(new LinkMovementMethod());

            Spannable mySpannable = new SpannableString(textView.getText().toString());

            ClickableSpan myClickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")));
                }
            };

            // The text must contain the link string: indexOf gives the span's start, and start
            // plus the string's length gives its exclusive end.
            mySpannable.setSpan(myClickableSpan, textView.getText().toString().indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US"),
                    textView.getText().toString().indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US") + "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The spannable copy is set back so the span takes effect in the view.
            textView.setText(mySpannable);
    }

    public  class Bll{
        public Bll(BillingClient billingClient) {
            // startConnection is async; everything happens in onBillingSetupFinished, and a non-OK
            // setup does nothing, leaving the splash layout.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A synchronous query of the subscriptions the library already knows
                        // about.
                        Purchase.PurchasesResult queryPurchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                        List<Purchase> purchases = queryPurchase.getPurchasesList();
                        // The first purchase for this package opens DrossyBlow and returns, which
                        // skips the detail query. fail runs only on reaching the last element with
                        // no match; for example, two purchases from other packages call fail once,
                        // at index 1.
                        if (purchases != null && purchases.size() != 0){
                            for (Purchase pur : purchases) {
                                if (pur.getPackageName().equals(getPackageName())){
                                    startActivity(new Intent(GomerSim.this, DrossyBlow.class));
                                    finish();
                                    return;
                                } else if (purchases.indexOf(pur) == purchases.size() - 1){
                                    fail();
                                }
                            }
                        } else {
                            fail();
                        }
                        // Reached only when no purchase matched, so fail has already swapped in
                        // the layout that the detail callback below edits.
                        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                                .setType(BillingClient.SkuType.SUBS)
                                .setSkusList(Arrays.asList(SKU))
                                .build();
                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skulist) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skulist != null && !skulist.isEmpty()) {
                                    // Only one SKU was requested, so the first detail is the one
                                    // used for the price and for tryBuy.
                                    skuDetails = skulist.get(0);
                                    TextView textView = findViewById(R.id.allex);
                                    // The four strings qp1 to qp4 are joined by single spaces with
                                    // the price between each pair, so the price appears three
                                    // times.
                                    textView.setText(getString(R.string.qp1) + " " + skuDetails.getPrice() + " " + getString(R.string.qp2) +
                                            " " + skuDetails.getPrice() + " " + getString(R.string.qp3) + " " + skuDetails.getPrice()
                                            + " " + getString(R.string.qp4));
                                    textView.setMovementMethod(new LinkMovementMethod());

                                    Spannable mySpannable = new SpannableString(textView.getText().toString());

                                    ClickableSpan myClickableSpan = new ClickableSpan() {

                                        @Override
                                        public void onClick(View widget) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")));
                                        }
                                    };

                                    // Same precondition as in fail: the composed text must contain
                                    // the link string, or the span bounds are invalid.
                                    mySpannable.setSpan(myClickableSpan, textView.getText().toString().indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US"),
                                            textView.getText().toString().indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US") + "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US".length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    textView.setText(mySpannable);
                                }
                            }
                        });
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    public void tryBuy(View view) {
        // Until the details arrive, a short "Error" toast is shown instead of a purchase screen.
        if (skuDetails!=null){
            // The purchase result comes back through the PurchasesUpdatedListener set in onCreate.
            billingClient.launchBillingFlow(GomerSim.this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        } else Toast.makeText(GomerSim.this, "Error", Toast.LENGTH_SHORT).show();

    }

    public void privacyPolicy(View view) {
        // Opens the privacy policy address in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy-policy")));
    }
    public void termsOfUse(View view){
        // Opens the terms of use address in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms-of-use")));
    }

}
