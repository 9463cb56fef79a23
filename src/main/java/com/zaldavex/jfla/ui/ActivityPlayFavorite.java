/*
 * Plays one track from the static list FavoriteMp3Adapter.mp3Lists at a chosen index. It has next
 * and previous, shuffle and repeat controls, a seekbar, a lyrics page in a WebView, a favorite
 * toggle, and one ad area chosen by a setting. onCreate reads the index, builds the UI and calls
 * startPlay once RECORD_AUDIO is granted. startPlay and startPlay2 take one from
 * SplashActivity.koin, replace the shared MediaPlayer mp (statically imported from ActivityPlay)
 * and prepare it asynchronously. onPrepared starts sound and the seekbar updater, and
 * onCompletion, the buttons and the notification receiver pick the next index from
 * Utilities.isShuffle and Utilities.repeatMode. onDestroy releases mp, cancels notifications and
 * removes every listener and callback it registered.
 */
package com.zaldavex.jfla.ui;

import static com.zaldavex.jfla.ui.ActivityPlay.mp;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.chibde.visualizer.LineBarVisualizer;
import com.zaldavex.jfla.R;
import com.zaldavex.jfla.Services.OnClearFromRecentService;
import com.zaldavex.jfla.adapter.FavoriteMp3Adapter;
import com.zaldavex.jfla.config.Pengaturan;
import com.zaldavex.jfla.config.SharedPreference;
import com.zaldavex.jfla.config.Utilities;
import com.zaldavex.jfla.item.Mp3Player;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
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
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * mp, FavoriteMp3Adapter.mp3Lists, Utilities.isShuffle, Utilities.repeatMode and
 * SplashActivity.koin are static fields, so their values outlive this activity and are shared with
 * any other screen that uses them.
 */
public class ActivityPlayFavorite extends AppCompatActivity {

    private StartAppAd startAppAd = new StartAppAd(this);
    private TextView nama, judul;
    /**
     * Index of the current track in FavoriteMp3Adapter.mp3Lists; every handler reads the track
     * through it, and the non-shuffle next and previous paths wrap it back into 0..size-1.
     */
    private int position = 0;
    // Audio play button reference
    private ImageButton playButton = null;
    private ImageButton prevButton = null;
    private ImageButton nextButton = null;
    private ImageButton shuffleButton = null;
    private ImageButton repeatButton = null;
    /**
     * True only from the moment onPrepared starts the current player until next, previous or
     * completion clears it; it gates resuming on the play button, resuming after a call and
     * touching the seekbar.
     */
    private boolean isStarted = false;
    /**
     * Set between the start and stop of a user drag so seekBarChanged seeks only while the user
     * moves the thumb, not when the updater sets progress.
     */
    private boolean isMoveingSeekBar = false;
    private SeekBar seekbar;
    private Utilities utils;
    private Button equalize, favorites;
    private LinearLayout adView2;

    private RelativeLayout starappiklan, iklannative;

    /**
     * Shuffle pool of indices not yet drawn: CreateRandList fills it with 0..size-1 and
     * EliminateCurrentSong removes the current index, so each draw comes from the tracks left; an
     * empty pool means every track has been drawn.
     */
    private List<Integer> randList = new ArrayList<Integer>();

    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    /**
     * Records that a call, not the user, paused playback, so returning to idle resumes only in
     * that case.
     */
    private boolean pausedByCall = false;

    private NativeAdLayout nativeAdLayout;

    private LineBarVisualizer lineBarVisualizer;

    //inmobi
    private InMobiBanner mBannerAd;
    ProgressDialog dialog;
    WebView lirik;
    SharedPreference sharedPreference;

    /**
     * Ties the request made in onCreate to the result handled in onRequestPermissionsResult.
     */
    public static final int AUDIO_PERMISSION_REQUEST_CODE = 102;

    private NativeBannerAd nativeBannerAd;
    /**
     * The visualizer reads the player's audio session, which needs RECORD_AUDIO.
     */
    public static final String[] RECORD_AUDIO_PERMS = {Manifest.permission.RECORD_AUDIO} ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        favorites = findViewById(R.id.fav);
        sharedPreference = new SharedPreference();


        // Kept hidden until onPrepared attaches it to a playing session; onError and onCompletion
        // hide it again.
        lineBarVisualizer = findViewById(R.id.visualizer);
        lineBarVisualizer.setVisibility(View.GONE);


        starappiklan = findViewById(R.id.mainLayout) ;
        iklannative = findViewById(R.id.iklannative) ;

        // The index comes from the intent extra "position", else from the saved state written by
        // onSaveInstanceState under the same key, else 1. Bundle.getInt returns 0 when the extras
        // exist but lack the key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // The button tag "red" or "gray" mirrors whether the track is stored as a favorite, and
        // the click handler reads this tag instead of querying SharedPreference again, so the tag
        // must be updated every time position changes.
        if (checkFavoriteItem(FavoriteMp3Adapter.mp3Lists.get(position))) {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
            favorites.setTag("red");
        } else {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
            favorites.setTag("gray");
        }

        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles storage and icon together: "gray" adds the current track and turns the
                // tag red, anything else removes it and turns the tag gray.
                if (favorites.getTag().toString().equalsIgnoreCase("gray")) {
                    sharedPreference.addFavorite(ActivityPlayFavorite.this, FavoriteMp3Adapter.mp3Lists.get(position));
                    favorites.setTag("red");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                } else {
                    sharedPreference.removeFavorite(ActivityPlayFavorite.this, FavoriteMp3Adapter.mp3Lists.get(position));
                    favorites.setTag("gray");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                }
            }
        });

        final LinearLayout banner_programmatic_layout = findViewById( R.id.banner_programmatic_layout );

        final AppLovinAdView adView = findViewById( R.id.ad_view );
        // The banner layout is shown only once an ad arrives and hidden when loading fails, so an
        // empty banner never takes space.
        adView.setAdLoadListener( new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad) {
                banner_programmatic_layout.setVisibility( View.VISIBLE );

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                banner_programmatic_layout.setVisibility( View.GONE );
            }
        } );

        dialog = new ProgressDialog(this);

        // Pengaturan.PENGATURAN_IKLAN picks one ad source: "1" loads a native template, "2" a
        // NativeBannerAd, "3" shows starappiklan, "4" loads the AppLovinAdView and leaves its
        // layout to the listener above, "5" adds an InMobiBanner. Any other value leaves every
        // layout at its XML visibility.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            iklannativeadmob();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility( View.GONE );
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
            nativbanner();
            banner_programmatic_layout.setVisibility( View.GONE );
        }else if (Pengaturan.PENGATURAN_IKLAN.equals("3")){
            starappiklan.setVisibility(View.VISIBLE);
            banner_programmatic_layout.setVisibility( View.GONE );
        }else if (Pengaturan.PENGATURAN_IKLAN.equals("4")){
            adView.loadNextAd();
            starappiklan.setVisibility( View.GONE );
        }else if (Pengaturan.PENGATURAN_IKLAN.equals("5")){
            setupBannerAd();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility( View.GONE );
        }

        // The channel, the receiver for "TRACKS_TRACKS" broadcasts and the service are set up only
        // on Android O and later; onDestroy repeats this version check when it unregisters, so the
        // two checks must stay the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            registerReceiver(broadcastReceiver, new IntentFilter("TRACKS_TRACKS"));
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        }
        callStateListener();

        utils = new Utilities();


        nama = findViewById(R.id.namaDetail);
        judul = findViewById(R.id.judulDetail);
        lirik = findViewById(R.id.lirikDeatil);
        // MyBrowser keeps link taps inside this WebView. The track's getLirik value is loaded as a
        // URL, and JavaScript is turned on for that page.
        lirik.setWebViewClient(new MyBrowser());
        lirik.getSettings().setJavaScriptEnabled(true);
        lirik.loadUrl(FavoriteMp3Adapter.mp3Lists.get(position).getLirik());
        nama.setText(FavoriteMp3Adapter.mp3Lists.get(position).getNama());
        judul.setText(FavoriteMp3Adapter.mp3Lists.get(position).getJudul());
        seekbar = findViewById(R.id.seekbar);
        seekbar.setProgress(0);
        seekbar.setClickable(false);
        // Returning true consumes every touch while no track is started, so the thumb cannot be
        // dragged during loading or after a stop.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return !isStarted;
            }

        });

        equalize = findViewById(R.id.equa);
        equalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityPlayFavorite.this, EqualizerActivity.class);
                startActivity(intent);
            }
        });

        // All player buttons
        playButton = findViewById(R.id.play);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        shuffleButton = findViewById(R.id.shuffle);
        repeatButton = findViewById(R.id.repeat);

        // Listeners
        seekbar.setOnSeekBarChangeListener(seekBarChanged);
        playButton.setOnClickListener(onButtonClick);
        nextButton.setOnClickListener(onButtonClick);
        prevButton.setOnClickListener(onButtonClick);
        shuffleButton.setOnClickListener(onButtonClick);
        repeatButton.setOnClickListener(onButtonClick);

        // button UI
        if (Utilities.isShuffle == false) {
            shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            shuffleButton.getBackground().setColorFilter(null);
            CreateRandList();
            EliminateCurrentSong();
        }
        // repeatMode 0 shows a grayed repeat icon (off), 1 the normal repeat icon (repeat all),
        // and 2 the repeat-one icon; these match the three states cycled by the repeat button.
        if (Utilities.repeatMode == 0) {
            repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_repeat_black_24dp));
            repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        } else if (Utilities.repeatMode == 1) {
            repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_repeat_black_24dp));
            repeatButton.getBackground().setColorFilter(null);
        } else if (Utilities.repeatMode == 2) {
            repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_repeat_one_black_24dp));
            repeatButton.getBackground().setColorFilter(null);
        }

        // From Android M on, a missing RECORD_AUDIO grant defers playback to
        // onRequestPermissionsResult. Older versions grant at install time, so they play at once.
        // An existing player left by another screen is stopped first, and startPlay then releases
        // it.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(RECORD_AUDIO_PERMS, AUDIO_PERMISSION_REQUEST_CODE);
            }else {
                if (mp == null) {
                    startPlay();
                } else {
                    mp.stop();
                    startPlay();
                }
            }
        }else {
            if (mp == null) {
                startPlay();
            } else {
                mp.stop();
                startPlay();
            }
        }
        playButton.setImageResource(R.drawable.ic_pause_black_24dp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant starts the track, while a denial or an empty result array (a request cancelled
        // before the user answered) closes the screen, since nothing plays without the permission.
        if (requestCode == AUDIO_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPlay();
            }
            else {
                finish();
            }
        }
    }


    /**
     * Registers for call-state changes with LISTEN_CALL_STATE; onDestroy unregisters the same
     * listener with LISTEN_NONE. When TelephonyManager is unavailable, no listener is registered.
     */
    private void callStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            // Pauses during a ringing or active call and resumes on idle, but only if the call
            // paused a prepared track. mp is not null-checked on idle; isStarted stands in for that
            // check.
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // Off-hook and ringing share one branch; pausedByCall is set only if the track
                    // was actually playing, so a track the user had paused stays paused after the
                    // call ends.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                                pausedByCall = true;
                            }
                        }
                        break;

                    case TelephonyManager.CALL_STATE_IDLE:
                        if (isStarted && pausedByCall) {
                            mp.start();
                        }
                        // Cleared on every idle state so the next call starts without a stale
                        // flag.
                        pausedByCall = false;
                        break;
                }
            }
        };
        // Register the listener with the telephony manager
        // Listen for changes to the device call state.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }



    // Start Play All Audio
    private void startPlay() {

        SplashActivity.koin--;
        SharedPreferences settigns = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =settigns.edit();
        editor.putInt("koin", SplashActivity.koin);
        editor.commit();

        if( SplashActivity.koin <= 0 ) {
            getKoin();
        }

        seekbar.setProgress(0);
        String s = FavoriteMp3Adapter.mp3Lists.get(position).getUrl_mp3();
        // URLs starting with "http" (which includes "https") need a network; any other string is
        // treated as an asset path. Offline with an http URL, the call only takes the koin and
        // resets the seekbar: no player, dialog or icon change.
        if (isConnected() || !s.startsWith("http")) {
            try {
                // Release previous audio
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
                // Setup new audio
                mp = new MediaPlayer();

                // Listeners are attached before prepareAsync so the prepared or error callback
                // cannot fire before they are set.
                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);
                if (s.startsWith("http")) {
                    mp.setDataSource(s);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                } else {
                    // openFd opens an entry inside the APK assets, and the offset and length
                    // select that entry within the package file. The descriptor can be closed as
                    // soon as setDataSource returns.
                    AssetFileDescriptor afd = getAssets().openFd(s);
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                    afd.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }

                // Preparation is asynchronous. onPrepared starts playback and dismisses this
                // non-cancelable dialog, and onError dismisses it after a failed prepare.
                mp.prepareAsync();
                // The notification is built with the current track, the pause icon, the current
                // index and the last index (size - 1).
                CreateNotification.createNotification(this, FavoriteMp3Adapter.mp3Lists.get(position), R.drawable.ic_pause_black_24dp, position, FavoriteMp3Adapter.mp3Lists.size() - 1);

                dialog.setMessage(getString(R.string.loading));
                dialog.setCancelable(false);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            playButton.setImageResource(R.drawable.ic_pause_black_24dp);
        }
    }

    /**
     * Performs the same steps as startPlay, including the koin charge. This copy is used by the
     * buttons, onCompletion and the notification receiver, so any change to one method must be
     * repeated in the other.
     */
    private void startPlay2() {
        SplashActivity.koin--;
        SharedPreferences settigns = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =settigns.edit();
        editor.putInt("koin", SplashActivity.koin);
        editor.commit();

        if( SplashActivity.koin <= 0 ) {
            getKoin();
        }

        seekbar.setProgress(0);
        String s = FavoriteMp3Adapter.mp3Lists.get(position).getUrl_mp3();
        if (isConnected() || !s.startsWith("http")) {
            try {
                // Release previous audio
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
                // Setup new audio
                mp = new MediaPlayer();

                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);
                if (s.startsWith("http")) {
                    mp.setDataSource(s);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                } else {
                    AssetFileDescriptor afd = getAssets().openFd(s);
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                    afd.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }

                mp.prepareAsync();
                CreateNotification.createNotification(this, FavoriteMp3Adapter.mp3Lists.get(position), R.drawable.ic_pause_black_24dp, position, FavoriteMp3Adapter.mp3Lists.size() - 1);

                dialog.setMessage(getString(R.string.loading));
                dialog.setCancelable(false);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            playButton.setImageResource(R.drawable.ic_pause_black_24dp);
        }
    }

    // Stop Play audio
    private void stopPlay() {
        mp.stop();
        mp.reset();
        playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        seekbar.setProgress(0);
        seekbar.setMax(mp.getDuration());
        isStarted = false;
    }

    // Handle back button press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("position", position);
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which makes this return
     * false. A connecting network counts as connected, so a stream may still fail to load and end
     * in onError.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    // Shuffle on button
    private void CreateRandList() {
        randList.clear();
        for (int j = 0; j < FavoriteMp3Adapter.mp3Lists.size(); j++) {
            Log.d("random", "add " + j + " lagu " + FavoriteMp3Adapter.mp3Lists.get(position).getId());
            randList.add(j);
        }
        Log.d("random", "random count " + randList.size());
        Log.d("random", "data count " + FavoriteMp3Adapter.mp3Lists.size());
    }

    private int GetSongPos(int pos) {
        return randList.indexOf(pos);
    }

    /**
     * indexOf finds where the current index sits in the pool, and remove(int) then removes by that
     * slot, not by value. This requires position to be in the pool: if it is missing, indexOf
     * gives -1 and remove(-1) throws IndexOutOfBoundsException.
     */
    private void EliminateCurrentSong() {
        int randPos = randList.indexOf(position);
        randList.remove(randPos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            stopPlay();
            mp.release();
            mp = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.cancelAll();
            unregisterReceiver(broadcastReceiver);
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * Takes a View, the signature a layout onClick attribute needs. The rewind is clamped at zero:
     * at 12000 ms it seeks to 7000, and at 3000 ms to 0.
     */
    public void seekBackward(View view) {
        //set seek time
        int seekBackwardTime = 5000; // 5000 milliseconds
        // get current song position
        int currentPosition = mp.getCurrentPosition();
        // check if seekBackward time is greater than 0 sec
        if (currentPosition - seekBackwardTime >= 0) {
            // rewind song
            mp.seekTo(currentPosition - seekBackwardTime);
        } else {
            // backward to starting position
            mp.seekTo(0);
        }

    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits. 3725000 ms
     * gives 1 h, 125000 ms left gives 2 min, and 5000 ms left gives 5 s, so "01:02:05". Hours are
     * not capped at 99.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();

    }

    /**
     * Returning false makes MediaPlayer also call the completion listener. After a failed prepare,
     * isStarted is false, so onCompletion only hides the visualizer. After an error during
     * playback, isStarted is true and onCompletion moves on to another track.
     */
    private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Media player report an error
            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            lineBarVisualizer.setVisibility(View.GONE);
            dialog.dismiss();
            return false;
        }
    };


    /**
     * Only the completion of a started track moves on. isStarted is cleared first so a repeated
     * completion for the same track cannot advance twice.
     */
    private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            lineBarVisualizer.setVisibility(View.GONE);
            if (isStarted) {
                isStarted = false;
                Log.d("mp3", "oncompletion listener");
                // Shuffle with an exhausted pool stops here in repeat-off mode: playback ends when
                // each track has played once.
                if (Utilities.isShuffle & randList.size() == 0 & Utilities.repeatMode == 0) {
                    return;
                }
                // Shuffle with repeat off draws from the remaining pool, which the check above has
                // just shown is not empty, then removes the drawn index.
                if (Utilities.isShuffle == true && Utilities.repeatMode == 0) {
                    // randomize mode
                    Random random = new Random();
                    // rand runs from 0 to size-1. For a pool of 3, rand is 0, 1 or 2.
                    int rand = random.nextInt(randList.size());
                    position = randList.get(rand);
                    EliminateCurrentSong();
                } else {
                    // Repeat all with shuffle refills an empty pool before drawing; without
                    // shuffle it wraps, so with 5 tracks position 4 becomes 0. Repeat one (mode 2)
                    // changes no position in any branch, so startPlay2 below replays the same
                    // track.
                    if (Utilities.repeatMode == 1) {
                        if (Utilities.isShuffle == true) {
                            // randomize mode
                            if (randList.size() == 0) CreateRandList();
                            Random random = new Random();
                            int rand = random.nextInt(randList.size());
                            position = randList.get(rand);
                            EliminateCurrentSong();
                        } else {
                            position = (position + 1) % FavoriteMp3Adapter.mp3Lists.size();// song repeat all
                        }
                    }
                }
                // The finished player is released here; startPlay2 then finds mp null and only
                // builds the new one.
                if (mp != null) {
                    mp.release();
                    mp = null;
                }
                seekbar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_pause_black_24dp);

                // The branches above only choose the position; one startPlay2 below starts the track,
                // for one coin.
                if (Utilities.isShuffle == false && Utilities.repeatMode == 0) {
                    // repeat off
                    position = (position + 1) % FavoriteMp3Adapter.mp3Lists.size();
                    startPlay2();
                } else {
                    if ((Utilities.repeatMode == 1 && Utilities.isShuffle == false) || (Utilities.repeatMode == 0 && Utilities.isShuffle == true)) {
                        startPlay2();
                    } else {
                        if (Utilities.repeatMode == 1 && Utilities.isShuffle == true) {
                            if (randList.size() == 0) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                        startPlay2();
                    }
                }

                // Titles and lyrics switch right away while the new track is still preparing
                // behind the loading dialog.
                nama.setText(FavoriteMp3Adapter.mp3Lists.get(position).getNama());
                judul.setText(FavoriteMp3Adapter.mp3Lists.get(position).getJudul());
                lirik.loadUrl(FavoriteMp3Adapter.mp3Lists.get(position).getLirik());

                if (checkFavoriteItem(FavoriteMp3Adapter.mp3Lists.get(position))) {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                    favorites.setTag("red");
                } else {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                    favorites.setTag("gray");
                }
            }
        }
    };

    // When MediaPlayer is ready
    private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Readiness is marked only after start. The seekbar updater started here, in place of
            // the previous track's, reschedules itself every 10 ms until onDestroy removes it.
            mp.start();
            lineBarVisualizer.setVisibility(View.VISIBLE);

            lineBarVisualizer.setColor( ContextCompat.getColor( ActivityPlayFavorite.this, R.color.gnt_white ) );
            lineBarVisualizer.setDensity(90);
            lineBarVisualizer.setPlayer(mp.getAudioSessionId());

            isStarted = true;
            // Removing before running keeps one update chain alive; without it each track would
            // add another 10 ms loop.
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
            dialog.dismiss();
        }
    };

    // Update timer on seekbar
    private Handler mHandler = new Handler();
    /**
     * Each tick sets the seekbar maximum and progress and both time labels from the player. At
     * 65000 ms the current label reads "00:01:05". When mp is null the tick does nothing but
     * reschedule. Views are looked up again on every tick.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (mp != null) {
                int mediaDuration = mp.getDuration();
                seekbar.setMax(mediaDuration);
                TextView totalDuration = findViewById(R.id.songTotalDurationLabel);
                totalDuration.setText(getTimeString(mediaDuration));
                int currentDuration = mp.getCurrentPosition();
                seekbar.setProgress(currentDuration);
                TextView currentlDuration = findViewById(R.id.songCurrentDurationLabel);
                currentlDuration.setText(getTimeString(currentDuration));

                // Installed again on every tick, this listener replaces seekBarChanged after the
                // first tick and seeks on every user-caused progress change, so the track follows
                // the thumb while it is dragged.
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (mp != null && fromUser) {
                            mp.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            mHandler.postDelayed(this, 10);
        }
    };


    // Seekbar listener
    private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean moved) {
            if (isMoveingSeekBar) {
                if (mp == null)
                    return;

                mp.seekTo(progress);
                seekbar.setMax(mp.getDuration());

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isMoveingSeekBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isMoveingSeekBar = false;
        }

    };

    private View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.play:
                    // jika media player sudah siap
                    if (mp != null) {
                        // Jika sedang playing
                        if (mp.isPlaying()) {
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                        } else {
                            // Resume song
                            if (isStarted) {
                                mp.start();
                                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                            } else {
                                Log.d("random", "panggil play 3");
                                if (Utilities.isShuffle == true) {
                                    // song random
                                    if (randList.size() == 0) {
                                        CreateRandList();
                                        EliminateCurrentSong();
                                    }
                                }

                                startPlay2();
                            }
                        }
                    } else {
                        // Player belum siap
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle == true) {
                            // song random
                            if (randList.size() == 0) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                        startPlay2();
                    }
                    break;

                case R.id.next:
                    // isStarted is cleared so seekbar touches are blocked until the new track is
                    // prepared. In shuffle, an empty pool is refilled with all indices, the
                    // current one included, so the draw may pick the same track again.
                    isStarted = false;
                    if (Utilities.isShuffle == true) {
                        // randomize mode
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        Random random = new Random();
                        int rand = random.nextInt(randList.size());
                        position = randList.get(rand);

                        EliminateCurrentSong();
                    } else {
                        // Wraps past the end: with 4 tracks, position 3 becomes 0.
                        position = position + 1;
                        position = position % FavoriteMp3Adapter.mp3Lists.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);

                    nama.setText(FavoriteMp3Adapter.mp3Lists.get(position).getNama());
                    judul.setText(FavoriteMp3Adapter.mp3Lists.get(position).getJudul());
                    lirik.loadUrl(FavoriteMp3Adapter.mp3Lists.get(position).getLirik());
                    if (checkFavoriteItem(FavoriteMp3Adapter.mp3Lists.get(position))) {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    } else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }

                    playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    startPlay2();
                    break;

                case R.id.prev:
                    isStarted = false;
                    if (Utilities.isShuffle == true) {
                        // randomize mode
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        Random random = new Random();
                        int rand = random.nextInt(randList.size());
                        position = randList.get(rand);

                        EliminateCurrentSong();
                    } else {
                        position = position - 1;
                        // The size is added before the modulo because Java's % keeps the sign of
                        // the left side: with 4 tracks, position 0 becomes -1, then (-1 + 4) % 4 =
                        // 3.
                        position = (position + FavoriteMp3Adapter.mp3Lists.size()) % FavoriteMp3Adapter.mp3Lists.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);

                    nama.setText(FavoriteMp3Adapter.mp3Lists.get(position).getNama());
                    judul.setText(FavoriteMp3Adapter.mp3Lists.get(position).getJudul());
                    lirik.loadUrl(FavoriteMp3Adapter.mp3Lists.get(position).getLirik());
                    if (checkFavoriteItem(FavoriteMp3Adapter.mp3Lists.get(position))) {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    } else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }
                    startPlay2();
                    break;

                case R.id.repeat:
                    // Cycles 0 to 1 to 2 and back to 0.
                    Utilities.repeatMode++;
                    Utilities.repeatMode = Utilities.repeatMode % 3;
                    if (Utilities.repeatMode == 0) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayFavorite.this, "Repeat is off", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 1) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayFavorite.this, "Repeat all song", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 2) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_one_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayFavorite.this, "Repeat current song", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.shuffle:
                    // Turning shuffle off leaves the pool as it is. Turning it on rebuilds the
                    // pool without the current index, so a fresh round starts from the tracks not
                    // playing now.
                    if (Utilities.isShuffle == true) {
                        Utilities.isShuffle = false;
                        shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayFavorite.this, "Shuffle is off", Toast.LENGTH_SHORT).show();
                    } else {
                        Utilities.isShuffle = true;
                        CreateRandList();
                        EliminateCurrentSong();
                        shuffleButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayFavorite.this, "Shuffle is on", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Set only by createChannel on Android O and later; onDestroy uses it only under the same
     * version check.
     */
    NotificationManager notificationManager;

    /**
     * Creating a channel whose id "channel1" already exists does not add a second one, so calling
     * this on every onCreate leaves one channel.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel1", "Sample Studio", NotificationManager.IMPORTANCE_LOW);
            notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Handles "TRACKS_TRACKS" broadcasts by their "actionname" extra: "actionprevious",
     * "actionplay" and "actionnext" repeat the button logic for position and the shuffle pool, and
     * any other value does nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getExtras().getString("actionname");

            switch (action) {
                case "actionprevious":
                    isStarted = false;
                    if (Utilities.isShuffle == true) {
                        // randomize mode
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        Random random = new Random();
                        int rand = random.nextInt(randList.size());
                        position = randList.get(rand);

                        EliminateCurrentSong();
                    } else {
                        position = position - 1;
                        position = (position + FavoriteMp3Adapter.mp3Lists.size()) % FavoriteMp3Adapter.mp3Lists.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);

                    nama.setText(FavoriteMp3Adapter.mp3Lists.get(position).getNama());
                    judul.setText(FavoriteMp3Adapter.mp3Lists.get(position).getJudul());
                    lirik.loadUrl(FavoriteMp3Adapter.mp3Lists.get(position).getLirik());
                    startPlay2();
                    break;
                case "actionplay":
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                            // The notification is rebuilt with the play icon while paused and the
                            // pause icon while playing, so it shows the action the next tap will
                            // take.
                            CreateNotification.createNotification(ActivityPlayFavorite.this, FavoriteMp3Adapter.mp3Lists.get(position), R.drawable.ic_action_play, position, FavoriteMp3Adapter.mp3Lists.size() - 1);
                        } else {
                            if (isStarted) {
                                mp.start();
                                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                                CreateNotification.createNotification(ActivityPlayFavorite.this, FavoriteMp3Adapter.mp3Lists.get(position), R.drawable.ic_pause_black_24dp, position, FavoriteMp3Adapter.mp3Lists.size() - 1);
                            } else {
                                Log.d("random", "panggil play 3");
                                if (Utilities.isShuffle == true) {
                                    // song random
                                    if (randList.size() == 0) {
                                        CreateRandList();
                                        EliminateCurrentSong();
                                    }
                                }
                                startPlay2();
                            }
                        }
                    } else {
                        // Player belum siap
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle == true) {
                            // song random
                            if (randList.size() == 0) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                        startPlay2();
                    }
                    break;
                case "actionnext":
                    isStarted = false;
                    if (Utilities.isShuffle == true) {
                        // randomize mode
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        Random random = new Random();
                        int rand = random.nextInt(randList.size());
                        position = randList.get(rand);

                        EliminateCurrentSong();
                    } else {
                        position = position + 1;
                        position = position % FavoriteMp3Adapter.mp3Lists.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    nama.setText(FavoriteMp3Adapter.mp3Lists.get(position).getNama());
                    judul.setText(FavoriteMp3Adapter.mp3Lists.get(position).getJudul());
                    lirik.loadUrl(FavoriteMp3Adapter.mp3Lists.get(position).getLirik());
                    playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    startPlay2();
                    break;
            }
        }
    };

    /**
     * Returning true after loading the URL itself keeps link navigation inside the lyrics WebView.
     * On a load error it shows a toast and loads "about:blank" so no error page is left on screen.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            Toast.makeText(ActivityPlayFavorite.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }

    /**
     * Loads one native ad for the Pengaturan.NATIVE_ADMOB unit into the TemplateView my_template;
     * iklannative is shown on load and hidden on failure.
     */
    private void iklannativeadmob(){
        AdLoader adLoader = new AdLoader.Builder(this, Pengaturan.NATIVE_ADMOB)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        iklannative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        iklannative.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a NativeBannerAd for the Pengaturan.FAN_BANNER_NATIVE placement, and the views are
     * built only when the load succeeds; errors, clicks and impressions have no handling here.
     */
    public void nativbanner(){
        // native banner
        nativeBannerAd = new NativeBannerAd(this, Pengaturan.FAN_BANNER_NATIVE);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad object other than the current field, such as a
                // request that has since been replaced.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);



            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Before registering the new views, this removes any views earlier registered with this ad
     * object. It then inflates native_banner_fan into the container, adds the ad-options view and
     * fills the texts. The title and call-to-action become clickable, and the icon view receives
     * the ad icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView2 = (LinearLayout) inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false);
        nativeAdLayout.addView(adView2);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
        AdIconView nativeAdIconView = adView2.findViewById(R.id.native_icon_view);
        TextView sponsored = adView2.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsored.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView2, nativeAdIconView, clickableViews);
    }

    /**
     * Builds an InMobiBanner for the Pengaturan.BANNER_INMOBI placement. Layout params are set
     * before addView so the container keeps the 320x50 dp size, and the listener methods only pass
     * each event to the default implementation.
     */
    private void setupBannerAd() {
        mBannerAd = new InMobiBanner(this, Pengaturan.BANNER_INMOBI);
        RelativeLayout mBannerAdContainer = findViewById(R.id.ad_container);

        mBannerAd.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);

        mBannerAd.setListener(new BannerAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                super.onAdLoadSucceeded(inMobiBanner);
            }

            @Override
            public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
            }

            @Override
            public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                super.onAdClicked(inMobiBanner, map);
            }

            @Override
            public void onAdDisplayed(InMobiBanner inMobiBanner) {
                super.onAdDisplayed(inMobiBanner);
            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {
                super.onAdDismissed(inMobiBanner);
            }

            @Override
            public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                super.onUserLeftApplication(inMobiBanner);
            }

            @Override
            public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                super.onRewardsUnlocked(inMobiBanner, map);
            }
        });

        setBannerLayoutParams();
        mBannerAdContainer.addView(mBannerAd);
        mBannerAd.load();
    }

    /**
     * The banner is 320 by 50 dp, centered horizontally. At density 2.0 that becomes 640 by 100
     * pixels.
     */
    private void setBannerLayoutParams() {
        int widthInPixels = toPixelUnits(320);
        int heightInPixels = toPixelUnits(50);

        RelativeLayout.LayoutParams mBannerParams = new RelativeLayout.LayoutParams(widthInPixels, heightInPixels);
        mBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mBannerAd.setLayoutParams(mBannerParams);
    }
    /**
     * Multiplies by the screen density and rounds to the nearest pixel: at density 2.625, 320 dp
     * gives 840 px and 50 dp gives 131.25, rounded to 131 px.
     */
    private int toPixelUnits(int dipUnit) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dipUnit * density);
    }

    /**
     * The dialog cannot be cancelled, so its Ok button is the only way out, and it closes the
     * screen; onDestroy then stops and releases the player.
     */
    private void getKoin() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setCancelable(false);
        alert.setIcon(R.drawable.ic_add_circle_black_24dp);
        alert.setTitle("Access Content");
        alert.setMessage("You can only access limited content. Earn coins to unlock all content access by watching video ads!");
        alert.setInverseBackgroundForced(true);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alert.create().show();
    }

    /**
     * Scans the stored favorites in order and stops at the first match, using Mp3Player.equals to
     * decide what counts as the same track; a null stored list gives false.
     */
    public boolean checkFavoriteItem(Mp3Player checkMp3Player) {
        boolean check = false;
        List<Mp3Player> favorites = sharedPreference.getFavorites(this);
        if (favorites != null) {
            for (Mp3Player mp3Player : favorites) {
                if (mp3Player.equals(checkMp3Player)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }
}
