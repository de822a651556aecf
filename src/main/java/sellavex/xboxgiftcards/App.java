/*
 * Constructs every ad and offer wrapper once in Application.onCreate and exposes them as public
 * fields, so all screens use the same instances for the life of the process. Only construction
 * happens here. The wrappers whose init takes an Activity are left to a screen, while AdmobVideo
 * starts its first load at once because its constructor does so.
 */
package sellavex.xboxgiftcards;

import android.app.Application;

import sellavex.xboxgiftcards.Advertisement.AdcolonyVideo;
import sellavex.xboxgiftcards.Advertisement.AdmobVideo;
import sellavex.xboxgiftcards.Advertisement.MyOffers;
import sellavex.xboxgiftcards.Advertisement.OffertoroOfferwall;
import sellavex.xboxgiftcards.Advertisement.UnityVideo;
import sellavex.xboxgiftcards.Advertisement.VungleVideo;

/**
 * Holds the ad and offer providers for the whole process, so they keep their loaded ads while
 * TaskActivity is recreated.
 */
public class App extends Application {

    public OffertoroOfferwall offertoroOfferwall;
    public UnityVideo unityVideo;
    public AdcolonyVideo adcolonyVideo;
    public VungleVideo vungleVideo;
    public MyOffers myoffers;
    public AdmobVideo admobVideo;

    @Override
    public void onCreate() {
        super.onCreate();
        offertoroOfferwall = new OffertoroOfferwall();
        unityVideo = new UnityVideo();
        adcolonyVideo = new AdcolonyVideo();
        vungleVideo = new VungleVideo();
        // These two receive the application context, which outlives any screen.
        myoffers = new MyOffers(this);
        admobVideo = new AdmobVideo(this);
    }
}
