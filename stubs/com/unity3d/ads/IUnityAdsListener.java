package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members that the app calls. */
public interface IUnityAdsListener {

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
