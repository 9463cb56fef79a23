/*
 * Builds the song list screen: an Android RecyclerView adapter that shows each song row and, when
 * the Pengaturan.PENGATURAN_IKLAN setting is "1" to "5", ad rows from one of five ad libraries
 * (AdMob, Facebook Audience Network, StartApp, AppLovin, InMobi). Each row's Mp3Player.getViewType
 * picks the holder; onCreateViewHolder then picks the network's layout. Song holders preload
 * interstitials into adapter-wide fields, and a tap on a song opens ActivityPlay and counts taps
 * in Pengaturan.counter. When the count reaches Pengaturan.INTERVAL, the tap shows an interstitial
 * from the selected network. How many rows are visible depends on SplashActivity.koin.
 */
package com.zaldavex.jfla.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.zaldavex.jfla.R;
import com.zaldavex.jfla.config.Pengaturan;
import com.zaldavex.jfla.config.SharedPreference;
import com.zaldavex.jfla.item.Mp3Player;
import com.zaldavex.jfla.ui.ActivityPlay;
import com.zaldavex.jfla.ui.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Mp3Adapter extends RecyclerView.Adapter  {
    /**
     * Static, so the list handed to the newest adapter replaces it for every instance; positions
     * bound here are the same indexes sent to ActivityPlay.
     */
    public static List<Mp3Player> mp3Lists;
    private Context context;
    /**
     * These interstitial fields are overwritten each time a ViewHolder is built, so a click uses
     * whichever objects the most recently created song holder made.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static InMobiInterstitial mInterstitialAdInmobi;
    private InterstitialAd interstitialAd;
    private LinearLayout adView2;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private InMobiBanner mBannerAd;
    private CardView iklannative, nativefan;
    /**
     * Compared against Mp3Player.getViewType(): 0 gives a song row, 1 gives an ad row for the
     * selected network.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_ADS = 1;
    /**
     * Static so the AppLovin load callback and the click handler share it; null means no ad is
     * waiting, and it is cleared again after being shown.
     */
    private static AppLovinAd loadedAd;
    private static AppLovinInterstitialAdDialog interstitialAdlovin;
    SharedPreference sharedPreference = new SharedPreference();
    /**
     * The list is stored in the static field, not per instance, and the context is used for
     * inflating, ad objects and starting ActivityPlay.
     */
    public Mp3Adapter(List<Mp3Player> Mp3List, Context context) {
        this.mp3Lists = Mp3List;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Song rows always use mp3_list; only the ad-row layout and holder differ per network,
        // e.g. setting "2" with type 1 gives a FacebookNativeHolder.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            if (viewType == VIEW_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false);
                return new ViewHolder(itemView);
            } else if (viewType == VIEW_ADS) {
                View itemViewADs = LayoutInflater.from(parent.getContext()).inflate(R.layout.iklan_native_admob, parent, false);
                return new AdmobNativeHolder(itemViewADs);
            }
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
            if (viewType == VIEW_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false);
                return new ViewHolder(itemView);
            } else if (viewType == VIEW_ADS) {
                View itemViewAds = LayoutInflater.from(parent.getContext()).inflate(R.layout.iklan_native_fan, parent, false);
                return new FacebookNativeHolder(itemViewAds);
            }
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            if (viewType == VIEW_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false);
                return new ViewHolder(itemView);
            } else if (viewType == VIEW_ADS) {
                View itemViewAds = LayoutInflater.from(parent.getContext()).inflate(R.layout.iklan_banner_starapp, parent, false);
                return new StartappNativeHolder(itemViewAds);
            }
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("4")) {
            if (viewType == VIEW_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false);
                return new ViewHolder(itemView);
            } else if (viewType == VIEW_ADS) {
                View itemViewAds = LayoutInflater.from(parent.getContext()).inflate(R.layout.iklan_native_applovin, parent, false);
                return new ApplovinNativeHolder(itemViewAds);
            }
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("5")) {
            if (viewType == VIEW_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false);
                return new ViewHolder(itemView);
            } else if (viewType == VIEW_ADS) {
                View itemViewAds = LayoutInflater.from(parent.getContext()).inflate(R.layout.iklan_native_inmobi, parent, false);
                return new InmobiNativeHolder(itemViewAds);
            }
        } else {
            // Any setting other than "1" to "5" makes every row, whatever its view type, a song
            // row.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_list, parent, false);
            return new ViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only song rows need binding; ad holders start their loading in their own constructors.
        if (holder instanceof ViewHolder) {
            Mp3Player myMp3 = mp3Lists.get(position);
           ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.nama_mp3.setText(myMp3.getNama());
            itemHolder.judul_mp3.setText(myMp3.getJudul());
            // Reads the favorites from SharedPreference on every bind, so the heart reflects
            // changes made elsewhere once the row is rebound; the tag records which icon is shown.
            if (checkFavoriteItem(mp3Lists.get(position))) {
                itemHolder.favoriteImg.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                itemHolder.favoriteImg.setTag("red");
            } else {
                itemHolder.favoriteImg.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_border_black2_24dp));
                itemHolder.favoriteImg.setTag("gray");
            }

            // The bound position is captured in the listener and sent as the "position" extra, so
            // it must match the index in mp3Lists.
            itemHolder.mp3player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh MediaPlayer is placed in ActivityPlay's static field before the
                    // activity starts, replacing any earlier player reference.
                    ActivityPlay.mp = new MediaPlayer();
                    ActivityPlay.mp.reset();
                    Intent intent = new Intent(context, ActivityPlay.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                        // Ad every INTERVAL+1 taps: with INTERVAL 3 and counter 0, taps raise it
                        // to 1, 2, 3 and the fourth tap shows the ad and resets it to 0; if the
                        // AdMob ad is not ready it only starts a new load.
                        if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // After showing, a new request is started at once so the next
                                // threshold has a loaded ad.
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            } else {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                            Pengaturan.counter = 0;
                        } else {
                            Pengaturan.counter++;
                        }
                    } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
                        if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                            // If the Facebook ad is not loaded yet, this tap only requests one and
                            // the counter still resets, so the next chance comes after another
                            // full interval.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                interstitialAd.loadAd();
                            }
                            Pengaturan.counter = 0;
                        } else {
                            Pengaturan.counter++;
                        }
                    } else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
                        if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                            // StartApp shows through its static helper with no preloaded object
                            // from this adapter.
                            StartAppAd.showAd(context);
                            Pengaturan.counter = 0;
                        } else {
                            Pengaturan.counter++;
                        }
                    } else if (Pengaturan.PENGATURAN_IKLAN.equals("4")) {
                        if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                            // loadedAd is filled asynchronously by the load listener in
                            // ViewHolder. This shows the ad last received, if any, once.
                            if (loadedAd != null) {
                                interstitialAdlovin.showAndRender(loadedAd);
                                loadedAd = null;
                            }
                            Pengaturan.counter = 0;
                        } else {
                            Pengaturan.counter++;
                        }
                    } else if (Pengaturan.PENGATURAN_IKLAN.equals("5")) {
                        if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                            // Uses the InMobi interstitial built by the latest ViewHolder; the
                            // counter resets whether or not it displays.
                            mInterstitialAdInmobi.show();
                            Pengaturan.counter = 0;
                        } else {
                            Pengaturan.counter++;
                        }
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // With coins every row is shown; without, the count is capped, e.g. 20 songs and
        // itemterbuka 5 gives 5 rows, while 3 songs gives 3.
        if (SplashActivity.koin > 0) {
            return mp3Lists == null ? 0 : mp3Lists.size();
        } else {
            if (mp3Lists.size() > Pengaturan.itemterbuka) {
                return Pengaturan.itemterbuka;
            } else {
                return mp3Lists.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows are entries in the same list, so the list decides where ads appear and song
        // positions include those ad slots.
        return mp3Lists.get(position).getViewType();
    }

    /**
     * Holds one song row; its constructor also prepares the interstitials that the click handler
     * in onBindViewHolder shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nama_mp3, judul_mp3;
        public LinearLayout mp3player;
        public ImageView favoriteImg;

        public ViewHolder(View itemView) {
            super(itemView);


            // Every song holder creation makes new AdMob and Facebook interstitials and starts
            // loading both, whatever network is selected.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId(Pengaturan.INTERTITIAL_ADMOB);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd = new com.facebook.ads.InterstitialAd(context, Pengaturan.FAN_INTER);
            interstitialAd.loadAd();
            // Every callback only forwards to the default behavior, so no state changes on load,
            // display or dismissal.
            mInterstitialAdInmobi = new InMobiInterstitial(context, (Pengaturan.INMOBI_INTER), new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdLoadSucceeded(inMobiInterstitial);
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                }

                @Override
                public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                    super.onAdReceived(inMobiInterstitial);
                }

                @Override
                public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull Map<Object, Object> map) {
                    super.onAdClicked(inMobiInterstitial, map);
                }

                @Override
                public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdWillDisplay(inMobiInterstitial);
                }

                @Override
                public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                }

                @Override
                public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial);
                }

                @Override
                public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                }

                @Override
                public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onUserLeftApplication(inMobiInterstitial);
                }

                @Override
                public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiInterstitial, map);
                }
            });

            // Starts an asynchronous AppLovin interstitial load; a received ad replaces loadedAd,
            // and a failure leaves it as it was.
            AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    loadedAd = ad;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {

                }
            });


            // The dialog is created here and shared statically; it renders whatever loadedAd holds
            // when the click handler calls it.
            interstitialAdlovin = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
            nama_mp3 = itemView.findViewById(R.id.nama);
            judul_mp3 = itemView.findViewById(R.id.judulmp3);
            mp3player = itemView.findViewById(R.id.mp3player);
            favoriteImg = itemView.findViewById(R.id.fav);
        }
    }

    /**
     * Ad row for setting "1": requests one native ad when the holder is created and shows it
     * through the template view.
     */
    public class AdmobNativeHolder extends RecyclerView.ViewHolder {
        public AdmobNativeHolder(View itemView) {
            super(itemView);
            iklannative = itemView.findViewById(R.id.iklannative);
            loadNativeAd(itemView);
        }

        private void loadNativeAd(final View view) {
            AdLoader adLoader = new AdLoader.Builder(context, Pengaturan.NATIVE_ADMOB)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            // Default template style; the ad is set after the style so the
                            // template draws it with those styles.
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            TemplateView template = view.findViewById(R.id.my_template);
                            template.setStyles(styles);
                            template.setNativeAd(ad);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // This holder's card is hidden when the load fails and shown again
                            // when a later load succeeds.
                            view.findViewById(R.id.iklannative).setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            view.findViewById(R.id.iklannative).setVisibility(View.VISIBLE);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Like the AdMob holder, this loads once per holder instance, into its own card.
     */
    public class FacebookNativeHolder extends RecyclerView.ViewHolder {
        /**
         * The card is also stored in the adapter-wide nativefan field, which each new holder
         * overwrites.
         */
        public FacebookNativeHolder(View itemView) {
            super(itemView);
            nativefan = itemView.findViewById(R.id.natiefan);
            loadNativeAd(itemView);
        }

        /**
         * Each call makes this holder's own nativeBannerAd, which the identity check in onAdLoaded
         * matches before its ad is inflated.
         */
        private void loadNativeAd(final View view) {
            // This local hides the adapter field of the same name, so the listener below compares
            // against this holder's own request.
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Pengaturan.FAN_BANNER_NATIVE);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // On any load error this holder's Facebook card is hidden; nothing in this
                    // holder shows it again.
                    view.findViewById(R.id.natiefan).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad finished downloading all assets
                    // Ignore a callback for an ad other than the current one
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateAd(nativeBannerAd, view);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });

            // Request an ad
            nativeBannerAd.loadAd();
        }

        /**
         * Fills this holder's container with the native_banner_fan layout and binds the ad's text,
         * icon, choices view and click targets.
         */
        private void inflateAd(NativeBannerAd nativeBannerAd, View view) {
            // Unregister last ad
            nativeBannerAd.unregisterView();

            // Add the Ad view into the ad container.
            nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflate the Ad view.
            adView2 = (LinearLayout) inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false);
            // The inflated view is added to the container rather than replacing it, and it is kept
            // in the adapter-wide adView2 field.
            nativeAdLayout.addView(adView2);

            // Add the AdOptionsView
            RelativeLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
            // The choices container is emptied first so only this ad's options view stays at index
            // 0.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = adView2.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = adView2.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and call-to-action button are made clickable; the icon view is passed
            // as the ad's icon target.
            nativeBannerAd.registerViewForInteraction(adView2, nativeAdIconView, clickableViews);
        }
    }

    /**
     * Ad row for setting "5": builds an InMobi banner in code and adds it to the row's
     * ad_container.
     */
    private class InmobiNativeHolder extends RecyclerView.ViewHolder {
        public InmobiNativeHolder(View itemView) {
            super(itemView);
            setupBannerAd(itemView);

        }

        private void setupBannerAd(View view) {
            // Stored in the adapter-wide mBannerAd field, which the layout step below reads, so it
            // must be assigned before setBannerLayoutParams runs.
            mBannerAd = new InMobiBanner(context, Pengaturan.BANNER_INMOBI);

            final RelativeLayout containerView = view.findViewById(R.id.ad_container);
            mBannerAd.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
            // Each callback only forwards to the default behavior; the row stays visible even when
            // the load fails.
            mBannerAd.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner) {
                    super.onAdLoadSucceeded(inMobiBanner);
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                }

                @Override
                public void onAdClicked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> map) {
                    super.onAdClicked(inMobiBanner, map);
                }

                @Override
                public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
                    super.onAdDisplayed(inMobiBanner);
                }

                @Override
                public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
                    super.onAdDismissed(inMobiBanner);
                }

                @Override
                public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
                    super.onUserLeftApplication(inMobiBanner);
                }

                @Override
                public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiBanner, map);
                }
            });

            // Layout params are set before the banner is added so the container places it with
            // these size and alignment rules.
            setBannerLayoutParams();
            containerView.addView(mBannerAd);
            mBannerAd.load();
        }

        private void setBannerLayoutParams() {
            // A fixed 320 by 50 dp banner converted to pixels, e.g. at density 2.0 this gives 640
            // by 100 pixels.
            int widthInPixels = toPixelUnits(320);
            int heightInPixels = toPixelUnits(50);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthInPixels, heightInPixels);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mBannerAd.setLayoutParams(layoutParams);
        }

        /**
         * Multiplies by the screen density and rounds to the nearest pixel, e.g. 50 dp at density
         * 1.5 gives 75.
         */
        private int toPixelUnits(int dipUnit) {
            float density = context.getResources().getDisplayMetrics().density;

            return Math.round(dipUnit * density);
        }
    }

    /**
     * Ad row for setting "4": loads into the AppLovin view declared in the row layout.
     */
    private class ApplovinNativeHolder extends RecyclerView.ViewHolder {
        public ApplovinNativeHolder(View itemView) {
            super(itemView);
            loadNativeAd(itemView);
        }

        private void loadNativeAd(final View view) {
            final LinearLayout banner_programmatic = view.findViewById(R.id.bannerapplovin);
            final AppLovinAdView adView = view.findViewById(R.id.ad_view);
            adView.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    // Hides the whole banner block on a failed load; a received ad needs no change
                    // since the view displays it itself.
                    banner_programmatic.setVisibility(View.GONE);
                }
            });
            adView.loadNextAd();
        }
    }

    /**
     * Linear scan of the saved favorites using Mp3Player.equals; a null favorites list or no match
     * gives false.
     */
    public boolean checkFavoriteItem(Mp3Player checkMp3) {
        boolean check = false;
        List<Mp3Player> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (Mp3Player mp3 : favorites) {
                // Stops at the first match, so duplicates in the saved list do not change the
                // result.
                if (mp3.equals(checkMp3)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Ad row for setting "3": the row shows whatever the iklan_banner_starapp layout holds, since
     * this holder's load method does no work.
     */
    private class StartappNativeHolder extends RecyclerView.ViewHolder {
        public StartappNativeHolder(View itemView) {
            super(itemView);
            loadNativeAd(itemView);
        }

        private void loadNativeAd(View view) {

        }
    }
}
