/*
 * Plays a list of audio tracks on one screen. onCreate takes the start index from the launching
 * intent or saved state, requests a remote JSON playlist into mp3local, wires the favorite,
 * equalizer, transport, shuffle and repeat controls, and shows at most one ad provider, chosen by
 * a settings string. Playback goes through one static MediaPlayer that startPlay or startPlay2
 * rebuild for the current position and prepare asynchronously; onPrepared starts it along with a
 * 10 ms handler loop that mirrors progress onto the seek bar. Completion, button clicks and
 * notification broadcasts all move position, with shuffle drawing from randList, then call
 * startPlay2. A phone state listener pauses playback during calls, and onDestroy unregisters the
 * listeners and releases the player.
 */
package com.zaldavex.jfla.ui;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.chibde.visualizer.LineBarVisualizer;
import com.zaldavex.jfla.R;
import com.zaldavex.jfla.Services.OnClearFromRecentService;
import com.zaldavex.jfla.adapter.Mp3Adapter;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlay extends AppCompatActivity {

    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Playlist filled by loadUrlData and sorted by descending id. It stays empty until the
     * response arrives, and stays empty if the request fails. Navigation, completion and
     * startPlay2 index it with position.
     */
    List<Mp3Player> mp3local = new ArrayList<>();
    /**
     * Index of the current track. onCreate and startPlay read it against Mp3Adapter.mp3Lists,
     * while navigation and startPlay2 read it against mp3local. The wrap-around arithmetic in next
     * and prev keeps it between 0 and mp3local.size()-1.
     */
    private int position = 0;
    private TextView judul;
    private TextView nama;
    private SeekBar seekbar;
    /**
     * Static, so a player left by an earlier instance of this screen is still here when onCreate
     * runs; onCreate stops it and startPlay releases it before replacing it. Set to null after
     * release in completion, track changes and onDestroy.
     */
    public static MediaPlayer mp = null;
    private ImageButton playButton = null;
    private ImageButton prevButton = null;
    private ImageButton nextButton = null;
    private ImageButton shuffleButton = null;
    private ImageButton repeatButton = null;
    /**
     * Set to true only in onPrepared and cleared on completion, track change and stopPlay. It
     * gates seek bar touches and resuming after a call, and it decides whether the play button
     * resumes the current player or rebuilds it.
     */
    private boolean isStarted = false;
    /**
     * Set by the tracking callbacks of seekBarChanged, so its onProgressChanged seeks only while a
     * drag is in progress.
     */
    private boolean isMoveingSeekBar = false;
    private Utilities utils;
    /**
     * Positions not yet drawn in shuffle mode. CreateRandList fills it with every index, and each
     * draw removes the chosen one through EliminateCurrentSong, so one pass through the list plays
     * no index twice.
     */
    private List<Integer> randList = new ArrayList<>();
    WebView lirik;

    ProgressDialog dialog;
    NotificationManager notificationManager;
    private RelativeLayout iklannative;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView2;
    private InMobiBanner mBannerAd;
    private RelativeLayout starappiklan;

    private NativeBannerAd nativeBannerAd;
    SharedPreference sharedPreference;
    private Button favorites;

    private Button equalize;
    private LineBarVisualizer lineBarVisualizer;

    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * Records that a call, and not the user, paused the track, so the end of the call resumes only
     * a track that the call interrupted.
     */
    private boolean pausedByCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);


        lineBarVisualizer = findViewById(R.id.visualizer);
        // Hidden until onPrepared attaches it to the audio session of the new player; completion
        // and onError hide it again.
        lineBarVisualizer.setVisibility(View.GONE);

        //native iklan
        starappiklan = findViewById(R.id.mainLayout);
        iklannative = findViewById(R.id.iklannative);

        //SETUP SHARED PREFERENCE
        sharedPreference = new SharedPreference();

        // The intent extra takes priority over saved state (written by onSaveInstanceState under
        // the same key); when neither is present the index defaults to 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");

        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // The request is asynchronous, so mp3local is still empty for the rest of onCreate,
        // including the shuffle setup and the first startPlay.
        loadUrlData();


        //SETUP FAVORITE BUTTON
        favorites = findViewById(R.id.fav);

        // The favorite state is looked up in Mp3Adapter.mp3Lists. The tag "red" or "gray" records
        // the result, so the click handler can toggle without reading the preferences again.
        if (checkFavoriteItem(Mp3Adapter.mp3Lists.get(position))) {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
            favorites.setTag("red");
        } else {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
            favorites.setTag("gray");
        }

        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag, not the drawable, decides whether this click adds or removes the
                // favorite; each branch then flips both the tag and the icon so they stay in step.
                if (favorites.getTag().toString().equalsIgnoreCase("gray")) {
                    sharedPreference.addFavorite(ActivityPlay.this, Mp3Adapter.mp3Lists.get(position));
                    favorites.setTag("red");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));

                } else {
                    sharedPreference.removeFavorite(ActivityPlay.this, Mp3Adapter.mp3Lists.get(position));
                    favorites.setTag("gray");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));

                }

            }
        });

        //SETUP EQUALIZARE
        equalize = findViewById(R.id.equa);
        equalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityPlay.this, EqualizerActivity.class);
                startActivity(intent);
            }
        });


        //inisialisasi applovin
        LinearLayout banner_programmatic_layout = findViewById( R.id.banner_programmatic_layout );
        AppLovinAdView adView = findViewById( R.id.ad_view );
        // The programmatic banner layout becomes visible only after an ad arrives and is hidden
        // when loading fails. Below, loadNextAd is called only when the setting is "4".
        adView.setAdLoadListener( new AppLovinAdLoadListener() {

            @Override
            public void adReceived(final AppLovinAd ad)
            {
                banner_programmatic_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(final int errorCode)
            {
                banner_programmatic_layout.setVisibility(View.GONE);
            }
        } );



        // One progress dialog is reused by startPlay and startPlay2 for every track; onPrepared
        // and onError dismiss it.
        dialog = new ProgressDialog(this);

        // The settings string picks the ad provider: "1" the native template, "2" the native
        // banner, "3" the layout found as mainLayout, "4" the banner view above, "5" a banner
        // added to ad_container. Each branch starts its provider and hides some of the other
        // containers; any other value starts none.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            iklannativeadmob();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }
        else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
            nativbanner();
            banner_programmatic_layout.setVisibility(View.GONE);
        }
        else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            starappiklan.setVisibility(View.VISIBLE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }
        else if (Pengaturan.PENGATURAN_IKLAN.equals("4")) {
            adView.loadNextAd();
            starappiklan.setVisibility(View.GONE);
        }
        else if (Pengaturan.PENGATURAN_IKLAN.equals("5")) {
            setupBannerAd();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }

        // The notification channel, the receiver for "TRACKS_TRACKS" broadcasts and
        // OnClearFromRecentService are set up together on API 26 and later. onDestroy cancels the
        // notifications and unregisters the receiver under the same version check, so the two stay
        // paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            registerReceiver(broadcastReceiver, new IntentFilter("TRACKS_TRACKS"));
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        }

        // calling phone state listener method
        callStateListener();

        utils = new Utilities();

        nama = findViewById(R.id.namaDetail);
        judul = findViewById(R.id.judulDetail);

        lirik = findViewById(R.id.lirikDeatil);
        // MyBrowser keeps link navigation inside the lyrics view and replaces the page with a
        // blank one when loading fails.
        lirik.setWebViewClient(new MyBrowser());
        lirik.getSettings().setJavaScriptEnabled(true);
        lirik.loadUrl(Mp3Adapter.mp3Lists.get(position).getLirik());

        nama.setText(Mp3Adapter.mp3Lists.get(position).getNama());
        judul.setText(Mp3Adapter.mp3Lists.get(position).getJudul());

        seekbar = findViewById(R.id.seekbar);
        seekbar.setProgress(0);
        // Together with the touch listener below, the bar ignores input until a track has been
        // prepared.
        seekbar.setClickable(false);
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Returning true consumes the touch, so drags reach the bar only after onPrepared
                // has set isStarted.
                return !isStarted;
            }
        });
        playButton = findViewById(R.id.play);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        shuffleButton = findViewById(R.id.shuffle);
        repeatButton = findViewById(R.id.repeat);

        // This listener is in effect only until the first progress tick; mRunnable installs its
        // own listener on each tick while a player exists.
        seekbar.setOnSeekBarChangeListener(seekBarChanged);
        playButton.setOnClickListener(onButtonClick);
        nextButton.setOnClickListener(onButtonClick);
        prevButton.setOnClickListener(onButtonClick);
        shuffleButton.setOnClickListener(onButtonClick);
        repeatButton.setOnClickListener(onButtonClick);



        // Shuffle and repeat are static fields in Utilities, so the buttons show the mode left by
        // an earlier screen. With shuffle on, randList is built here from mp3local as it stands at
        // this moment.
        if (!Utilities.isShuffle) {
            shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            shuffleButton.getBackground().setColorFilter(null);
            CreateRandList();
            EliminateCurrentSong();
        }

        // Repeat modes: 0 is off (gray repeat icon), 1 repeats the whole list (plain repeat icon),
        // 2 repeats the current track (repeat-one icon).
        if (Utilities.repeatMode == 0) {
            repeatButton.setBackground(ContextCompat.getDrawable(ActivityPlay.this, R.drawable.ic_repeat_black_24dp));
            repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else if (Utilities.repeatMode == 1) {
            repeatButton.setBackground(ContextCompat.getDrawable(ActivityPlay.this, R.drawable.ic_repeat_black_24dp));
            repeatButton.getBackground().setColorFilter(null);
        } else if (Utilities.repeatMode == 2) {
            repeatButton.setBackground(ContextCompat.getDrawable(ActivityPlay.this, R.drawable.ic_repeat_one_black_24dp));
            repeatButton.getBackground().setColorFilter(null);
        }

        // Check for SDK Version and ask for permission

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // ask for permission
            requestPermissions(RECORD_AUDIO_PERMS, AUDIO_PERMISSION_REQUEST_CODE);

        } else {
            // A player left by an earlier instance is stopped first; startPlay then resets and
            // releases it before creating a new one.
            if (mp == null) {
                startPlay();
            } else {
                mp.stop();
                startPlay();
            }
        }
        // The pause icon is shown even while the permission request is still pending and nothing
        // is playing yet.
        playButton.setImageResource(R.drawable.ic_pause_black_24dp);

    }

    // handling permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the record-audio request is handled here: a grant starts the track at position, and
        // a denial or an empty result closes the screen.
        if (requestCode == AUDIO_PERMISSION_REQUEST_CODE) {
            // success
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPlay();

            } else {     // failure
                finish();
            }
        }
    }

    // calling phone state listener
    private void callStateListener() {
        // The listener below is registered only if the telephony service exists, and onDestroy
        // removes it with LISTEN_NONE.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                switch (state) {
                    // Playback pauses while a call is ringing or active. When the call ends, it
                    // resumes only if the call paused a prepared track, as shown by isStarted.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // Only a player that is actually playing is paused and marked, so a track
                        // the user had paused stays paused after the call.
                        if (mp != null && mp.isPlaying()) {
                            mp.pause();
                            pausedByCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (isStarted && pausedByCall) mp.start();
                        pausedByCall = false;
                        break;
                }
            }
        };

        // Without a telephony service no call events arrive, and playback simply continues through
        // calls.
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


    /**
     * Request code that onRequestPermissionsResult matches to recognise the record-audio request.
     */
    public static final int AUDIO_PERMISSION_REQUEST_CODE = 102;
    public static final String[] RECORD_AUDIO_PERMS = {
            Manifest.permission.RECORD_AUDIO
    };

    // MEMBUAT PERMENAN SEKARANG MEMUTAR LAGU
    private void startPlay() {
        // Each call spends one coin from SplashActivity.koin and writes the new value to the
        // "Mykoin" preferences with commit, which writes synchronously. At zero or below, getKoin
        // opens a dialog whose only button closes the screen. Example: koin 1 becomes 0 and is
        // saved, the dialog opens, and the track below still starts loading behind it.
        SplashActivity.koin--;
        SharedPreferences preferencekoins = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorkoin = preferencekoins.edit();
        editorkoin.putInt("koin", SplashActivity.koin);

        editorkoin.commit();
        if (SplashActivity.koin <= 0)
        {

            getKoin();
        }
        seekbar.setProgress(0);
        // startPlay reads the source from Mp3Adapter.mp3Lists, while startPlay2 reads it from
        // mp3local.
        String mp3 = Mp3Adapter.mp3Lists.get(position).getUrl_mp3();

        // A remote source with no network does nothing: no player is built, no dialog is shown,
        // and the play icon is left as it was. Paths that do not start with "http" are opened from
        // the app's assets.
        if (!isConnected() & mp3.startsWith("http")) {

        } else {
            try {
                // The old player is stopped, reset and released before the new one is created,
                // which frees its native resources first.
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
                // The listeners are attached before prepareAsync, so onPrepared and onError fire
                // for this instance.
                mp = new MediaPlayer();
                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);

                if (mp3.startsWith("http")) {
                    mp.setDataSource(mp3);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    // Assets are read through a descriptor with an offset and a length because the
                    // file can sit inside the packaged archive. The descriptor is closed once
                    // setDataSource has taken it.
                    AssetFileDescriptor afd = getAssets().openFd(mp3);
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                // prepareAsync returns at once. onPrepared then starts playback and dismisses the
                // dialog, and onError dismisses it when preparation fails.
                mp.prepareAsync();
                // The notification shows the pause icon and receives the current index and the
                // last index of mp3local, which is -1 while the playlist is empty.
                CreateNotification.createNotification(ActivityPlay.this, Mp3Adapter.mp3Lists.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);
// PENGATURAN PROSES DIALOG PUTAR LAGU
                dialog.setMessage(getString(R.string.loading));
                dialog.setCancelable(false);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // The dialog cannot be canceled and is dismissed in onPrepared, or in onError for
                // a source that fails to prepare.
                dialog.show();
            } catch (IllegalArgumentException e) {
                // Failures here are only logged. The dialog is not shown when the exception comes
                // before dialog.show, and the icon below still switches to pause.
                e.printStackTrace();

            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();

            }
            playButton.setImageResource(R.drawable.ic_pause_black_24dp);


        }
    }

    // FUNGSI PERMENAN POSISI SEKARANG
    private void startPlay2() {
        // mp3local is empty while the playlist loads or after its request failed.
        if (mp3local.size() == 0) return;

        // Same coin charge as startPlay, so every startPlay2 call with a loaded playlist spends a
        // coin, including automatic advance on completion.
        SplashActivity.koin--;
        SharedPreferences preferencekoins = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorkoin = preferencekoins.edit();
        editorkoin.putInt("koin", SplashActivity.koin);

        editorkoin.commit();
        if (SplashActivity.koin <= 0)
        {

            getKoin();
        }

        seekbar.setProgress(0);
        // The source comes from mp3local, the list that the navigation code moves position
        // through.
        String mp3 = mp3local.get(position).getUrl_mp3();

        // As in startPlay, a remote track with no network is skipped without building a player.
        if (!isConnected() & mp3.startsWith("http")) {

        }
        else {
            try {
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
                mp = new MediaPlayer();
                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);
                if (mp3.startsWith("http")) {
                    mp.setDataSource(mp3);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    AssetFileDescriptor afd = getAssets().openFd(mp3);
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                // The dialog shown below covers the gap until onPrepared or onError.
                mp.prepareAsync();

                CreateNotification.createNotification(ActivityPlay.this, mp3local.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);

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
            // The pause icon is shown as soon as preparation starts, before the track is audible.
            playButton.setImageResource(R.drawable.ic_pause_black_24dp);


        }

    }

    // BERHENTI BERPUTAR LAGU
    public void stopPlay() {
        // Requires mp to be non-null; onDestroy checks this before calling. The player is left
        // reset so the caller can release it, and clearing isStarted keeps the call listener and
        // the play button from resuming it.
        mp.stop();
        mp.reset();

        playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        seekbar.setProgress(0);
        seekbar.setMax(mp.getDuration());
        isStarted = false;

    }

    //ONKEY BACK PRESS
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving this screen ends in onDestroy, which stops the progress loop and releases the
        // player.
        finish();
    }

    //SIMPAN INSTANCE POSISI
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads when the intent has no extras.
        outState.putInt("position", position);
    }

    /**
     * Chooses the next position from the modes and starts it. Shuffle without repeat draws from
     * randList; repeat-all advances by one, or in shuffle draws and refills as needed; repeat-one
     * falls through both blocks and replays the same position; plain mode advances with
     * wrap-around.
     */
    private MediaPlayer.OnCompletionListener onCompletion=new MediaPlayer.OnCompletionListener() {
        

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            lineBarVisualizer.setVisibility(View.GONE);
            // A track that fails before onPrepared leaves isStarted false, so the completion the
            // platform sends after onError returns false does not auto-advance. Clearing the flag
            // lets the next onPrepared set it again.
            if (isStarted) {
                isStarted = false;
                Log.d("mp3", "oncompletion listener");
                // Shuffle without repeat stops auto-advance here once randList is exhausted, and so
                // does a playlist that is still loading or failed to load.
                if (Utilities.isShuffle & randList.size() == 0 & Utilities.repeatMode == 0) return;
                if (mp3local.size() == 0) return;
                if (Utilities.isShuffle && Utilities.repeatMode == 0) {
                    Random r = new Random();
                    // This picks a uniform index from 0 to size-1. With 5 entries, nextInt(5)
                    // returns 0 to 4. The value at that index becomes the new position.
                    int posisi = r.nextInt(randList.size());
                    // The drawn value, not the index posisi, becomes the position;
                    // EliminateCurrentSong then removes it from the pool.
                    position = randList.get(posisi);
                    EliminateCurrentSong();

                } else if (Utilities.repeatMode == 1) {

                    if (Utilities.isShuffle) {
                        // In repeat-all, an exhausted pool is refilled before the draw, so shuffle
                        // keeps cycling instead of stopping.
                        if (randList.size() == 0) CreateRandList();
                        Random r = new Random();
                        int posisi = r.nextInt(randList.size());
                        position = randList.get(posisi);
                        EliminateCurrentSong();
                    } else {
                        position++;
                        // Wraps past the end. Example: 10 tracks, position 9 becomes 10, and 10 %
                        // 10 gives 0.
                        position = position % mp3local.size();
                    }

                }
                // Releasing and nulling here makes startPlay2 skip stop and reset on a player that
                // has already been released.
                if (mp != null) {
                    mp.release();
                    mp = null;
                }
                seekbar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                if (!Utilities.isShuffle && Utilities.repeatMode == 0) {
                    // Plain mode advances here rather than in the first block, which only handles
                    // shuffle and repeat-all.
                    position++;
                    position = position % mp3local.size();
                    startPlay2();
                } else {
                    // If the draw above took the last entry, the pool is refilled at once, minus
                    // the new current position, so the next completion has something to draw.
                    if (Utilities.repeatMode == 1 && Utilities.isShuffle & randList.size() == 0) {
                        CreateRandList();
                        EliminateCurrentSong();
                    }
                    startPlay2();
                }
                // Title, name and lyrics come from mp3local, while the favorite icon is looked up
                // in Mp3Adapter.mp3Lists at the same position.
                nama.setText(mp3local.get(position).getNama());
                judul.setText(mp3local.get(position).getJudul());
                lirik.loadUrl(mp3local.get(position).getLirik());
                if (checkFavoriteItem(Mp3Adapter.mp3Lists.get(position))) {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                    favorites.setTag("red");
                } else {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                    favorites.setTag("gray");
                }

            }
        }
    };

    //MEMERIKSA KONEKSI INTERNET
    public boolean isConnected() {
        // isConnectedOrConnecting also counts a network that is still coming up, so a stream can
        // be attempted before the link is ready.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    //CREATE NUMERIC RANDOM LIST
    private void CreateRandList() {
        // Refills the pool with the indices 0 to size-1 of mp3local. Example: 4 tracks give [0, 1,
        // 2, 3]; an empty playlist leaves the pool empty.
        randList.clear();
        for (int i = 0; i < mp3local.size(); i++) {
            Log.d("random", "add " + i + " lagu " + mp3local.get(position).getId());
            randList.add(i);
        }
        Log.d("random", "random count " + randList.size());
        Log.d("random", "data count " + mp3local.size());
    }

    //MENDAPATKAN POSISI ACAK LAGU
    private int GetSongPos(int id) {
        // Returns the index of the value id in randList, or -1 when it is absent.
        return randList.indexOf(id);
    }

    //MENOLAK LAGU ACAK
    private void EliminateCurrentSong() {

        // the list may not contain the current song yet (e.g. playlist still loading)
        int index = randList.indexOf(position);
        // indexOf finds the value, and remove(int) then removes by index, not by value. Example:
        // with [0, 1, 2, 3] and position 2, index 2 is removed, leaving [0, 1, 3].
        if (index >= 0) {
            randList.remove(index);
        }
    }

    //AKSI TOMBOL KONTROL
    private View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same listener serves all five buttons, switching on the id of the view that was
            // clicked.
            switch (v.getId()) {
                case R.id.play:
                    // A prepared player toggles between pause and resume. With no player, or one
                    // that is not prepared (isStarted false), startPlay2 rebuilds from position,
                    // first refilling the pool if shuffle has emptied it.
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                        } else {
                            if (isStarted) {
                                mp.start();
                                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                            } else {
                                Log.d("random", "panggil play 3");
                                if (Utilities.isShuffle & randList.size() == 0) {
                                    CreateRandList();
                                    EliminateCurrentSong();
                                }
                                startPlay2();

                            }
                        }
                    } else {
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle & randList.size() == 0) {
                            CreateRandList();
                            EliminateCurrentSong();
                        }
                        startPlay2();
                    }
                    break;
                case R.id.next:
                    // Ignored until the playlist has loaded, because both branches below index and
                    // take the modulo of mp3local.
                    if (mp3local.size() == 0) break;
                    isStarted = false;
                    // Shuffle draws a random remaining position; otherwise next moves forward one
                    // with wrap-around.
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) CreateRandList();
                        Random r = new Random();
                        int posisi = r.nextInt(randList.size());
                        position = randList.get(posisi);
                        EliminateCurrentSong();
                    } else {
                        position++;
                        position = position % mp3local.size();
                    }
                    // The current player is released before startPlay2 so that startPlay2 does not
                    // call stop on a released player.
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    nama.setText(mp3local.get(position).getNama());
                    judul.setText(mp3local.get(position).getJudul());
                    lirik.loadUrl(mp3local.get(position).getLirik());
                    // The favorite icon is refreshed for the new position from
                    // Mp3Adapter.mp3Lists.
                    if (checkFavoriteItem(Mp3Adapter.mp3Lists.get(position))) {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    } else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }
                    // The pause icon appears before preparation finishes; onError switches it back
                    // to play on failure.
                    playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    startPlay2();
                    break;
                case R.id.prev:
                    if (mp3local.size() == 0) break;
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) CreateRandList();
                        Random r = new Random();
                        int posisi = r.nextInt(randList.size());
                        position = randList.get(posisi);
                        EliminateCurrentSong();
                    } else {
                        position--;
                        // Adding the size before the modulo keeps the result non-negative, since
                        // Java's % keeps the sign of the dividend. Example: 10 tracks, position 0
                        // becomes -1, and (-1 + 10) % 10 gives 9.
                        position = (position + mp3local.size()) % mp3local.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    nama.setText(mp3local.get(position).getNama());
                    judul.setText(mp3local.get(position).getJudul());
                    lirik.loadUrl(mp3local.get(position).getLirik());
                    if (checkFavoriteItem(Mp3Adapter.mp3Lists.get(position))) {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    } else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }
                    startPlay2();
                    break;
                case R.id.shuffle:
                    // Turning shuffle off leaves randList as it is; turning it on rebuilds the
                    // pool from the current playlist, without the current track.
                    if (Utilities.isShuffle) {
                        Utilities.isShuffle = false;
                        shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlay.this, "Shuffle is off", Toast.LENGTH_SHORT).show();
                    } else {
                        Utilities.isShuffle = true;
                        CreateRandList();
                        EliminateCurrentSong();
                        shuffleButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlay.this, "Shuffle is on", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.repeat:
                    // Cycles 0 to 1 to 2 and back to 0; the modulo keeps the value within the
                    // three modes the branches handle.
                    Utilities.repeatMode += 1;
                    Utilities.repeatMode = Utilities.repeatMode % 3;
                    if (Utilities.repeatMode == 0) {

                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlay.this, "Repeat is off", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 1) {

                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlay.this, "Repeat all song", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 2) {

                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_one_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlay.this, "Repeat current song", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs once the player built by startPlay or startPlay2 is ready: it starts the track,
     * attaches the visualizer to the session, and sets isStarted, which unlocks seeking and
     * resuming.
     */
    private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            mp.start();

            lineBarVisualizer.setVisibility(View.VISIBLE);
            lineBarVisualizer.setColor(ContextCompat.getColor(ActivityPlay.this, R.color.gnt_white));
            // Density sets how many bars the visualizer draws across its width.
            lineBarVisualizer.setDensity(90);
            lineBarVisualizer.setPlayer(mp.getAudioSessionId());
            isStarted = true;
            // This starts the self-reposting progress loop, after removing the one that the
            // previous track started.
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
            dialog.dismiss();
        }
    };

    /**
     * Restores the play icon and removes the loading dialog and visualizer so the screen does not
     * stay blocked.
     */
    private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            lineBarVisualizer.setVisibility(View.GONE);
            dialog.dismiss();
            // Returning false marks the error as unhandled, so the platform follows with
            // onCompletion, which isStarted then keeps from advancing.
            return false;
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isMoveingSeekBar = false;

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isMoveingSeekBar = true;

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Seeks only during a drag, so progress set from code does not seek back into the
            // track.
            if (isMoveingSeekBar) {
                if (mp == null) return;
                mp.seekTo(progress);
                // The maximum is refreshed from the player so the bar's range matches the duration
                // of the current track in milliseconds.
                seekbar.setMax(mp.getDuration());
            }

        }
    };

    //PENGATURAN HANDLE
    private Handler mHandler = new Handler();
    /**
     * Each tick copies the duration and the current position, both in milliseconds, onto the bar
     * and the two time labels.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (mp != null) {
                // Displaying Total Duration time
                int totalDuration = mp.getDuration();
                // The maximum is set before the progress, so the position is compared against the
                // current track's duration.
                seekbar.setMax(totalDuration);
                ((TextView) findViewById(R.id.songTotalDurationLabel)).setText(getTimeString(totalDuration));
                // Displaying time completed playing
                int currentDuration = mp.getCurrentPosition();
                seekbar.setProgress(currentDuration);

                ((TextView) findViewById(R.id.songCurrentDurationLabel)).setText(getTimeString(currentDuration));

                // update Seek Bar progress
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    // fromUser separates real drags from the runnable's own setProgress calls,
                    // which would otherwise seek to the position that was just read.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // jika kontrol seekBar berubah
                        if (mp != null && fromUser) {
                            mp.seekTo(progress);
                        }
                    }
                });
            }
            // The runnable reposts itself every 10 ms until onDestroy removes it. It keeps
            // running after playback stops and checks only that mp is not null.
            mHandler.postDelayed(this, 10);
        }
    };

    // BROADCAST RECEIVER KONTROL NOTIFIKASI
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads the action from the "actionname" extra.
            String action = intent.getExtras().getString("actionname");
            // Broadcasts that arrive before the playlist has loaded are ignored, because each
            // action indexes mp3local.
            if (mp3local.size() == 0) return;

            switch (action)
            {
                case "actionprevious":
                    // Mirrors the prev button, without the favorite icon refresh.
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) CreateRandList();
                        Random r = new Random();
                        int posisi = r.nextInt(randList.size());
                        position = randList.get(posisi);
                        EliminateCurrentSong();
                    } else {
                        position--;
                        position = (position + mp3local.size()) % mp3local.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    nama.setText(mp3local.get(position).getNama());
                    judul.setText(mp3local.get(position).getJudul());
                    lirik.loadUrl(mp3local.get(position).getLirik());
                    startPlay2();
                    break;
                case "actionplay":
                    // Mirrors the play button, and also reposts the notification with an icon
                    // matching the new state: play while paused, pause while playing.
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                            CreateNotification.createNotification(ActivityPlay.this, mp3local.get(position), R.drawable.ic_action_play, position, mp3local.size() - 1);

                        } else {
                            if (isStarted) {
                                mp.start();
                                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                                CreateNotification.createNotification(ActivityPlay.this, mp3local.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);
                            } else {
                                Log.d("random", "panggil play 3");
                                if (Utilities.isShuffle & randList.size() == 0) {
                                    CreateRandList();
                                    EliminateCurrentSong();
                                }
                                startPlay2();
                            }
                        }
                    } else {
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle & randList.size() == 0) {
                            CreateRandList();
                            EliminateCurrentSong();
                        }
                        startPlay2();
                    }
                    break;
                case "actionnext":
                    // Mirrors the next button, without the favorite icon refresh.
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) CreateRandList();
                        Random r = new Random();
                        int posisi = r.nextInt(randList.size());
                        position = randList.get(posisi);
                        EliminateCurrentSong();
                    } else {
                        position++;
                        position = position % mp3local.size();
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    nama.setText(mp3local.get(position).getNama());
                    judul.setText(mp3local.get(position).getJudul());
                    lirik.loadUrl(mp3local.get(position).getLirik());
                    playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    startPlay2();
                    break;
            }

        }
    };
    //CREATE CHANNEL
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel uses low importance, so its notifications post without sound; it is
            // created only on API 26 and later, where channels exist.
            NotificationChannel notificationChannel = new NotificationChannel("channel1", "KOD Dev", NotificationManager.IMPORTANCE_LOW);
            notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notificationManager is set only in createChannel, which runs under the same version
        // check in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.cancelAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) unregisterReceiver(broadcastReceiver);
        // Stops call events from reaching a listener whose screen is gone.
        if (telephonyManager != null) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The progress loop is removed before the player is released, so no later tick reads a
        // released player.
        mHandler.removeCallbacks(mRunnable);
        // stopPlay resets the shared static player, which is then released.
        if (mp != null) {
            // The progress loop is already stopped here, so stopPlay and release do not race a
            // pending tick.
            stopPlay();
            mp.release();
            mp = null;
        }
    }
    /**
     * Has the signature of a layout onClick handler and requires mp to be non-null. Example: at
     * 12000 ms it seeks to 7000; at 3200 ms, 3200 - 5000 is negative, so it seeks to 0.
     */
    public void seekBackward(View view) {
        //ambil posisi sekarang dari media player
        //kurangi dengan 5 detik
        int seekBackwardTime = 5000; // 5 seconds
        int currentPosition = mp.getCurrentPosition();
        if (currentPosition - seekBackwardTime >= 0) {
            // seek backward
            mp.seekTo(currentPosition - seekBackwardTime);
        } else {
            // backward to starting position
            mp.seekTo(0);
        }
    }

    // FUNGSI WAKTU MAIN LAGU
    private String getTimeString(long millis) {
        // Formats milliseconds as HH:MM:SS. Example: 3725000 ms gives 1 hour, a remainder of
        // 125000 ms, 2 minutes and 5 seconds, so "01:02:05".
        StringBuffer buf = new StringBuffer();

        // Integer division discards the remainder; the minute and second lines below recover it
        // with the modulo before they divide.
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }
    // IKLAN NATIVE ADMOB
    private void iklannativeadmob() {
        // The loaded native ad fills the template view, and the listener shows the container on
        // success and hides it on failure.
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
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }
    //MENDAPATKAN NATIVIE IKLAN FAN

    public void nativbanner() {
        // The ad is created with the placement id from Pengaturan, and inflateAd runs only in
        // onAdLoaded; failure leaves the container empty.
        nativeBannerAd = new NativeBannerAd(this, Pengaturan.FAN_BANNER_NATIVE);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    //MENAMPILKAN NATIVE IKLAN
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Each inflate adds a new view to the container; the AdChoices container inside it is
        // cleared before its icon is added.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView2 = (LinearLayout) inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false);
        nativeAdLayout.addView(adView2);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(
                this,
                nativeBannerAd,
                nativeAdLayout);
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
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately for the ad's image.
        nativeBannerAd.registerViewForInteraction(
                adView2,
                nativeAdIconView,
                clickableViews);
    }

    //MENDAPATKAN IKLAN BANNER INMOBI

    private void setupBannerAd() {
        // Create a new banner instance
        // Parameter: context, placementID
        mBannerAd = new InMobiBanner(this, Pengaturan.BANNER_INMOBI);
        // The banner is sized by setBannerLayoutParams before it is added here, so the container
        // lays it out at 320x50 dp.
        RelativeLayout container = findViewById(R.id.ad_container);
        // Set refresh animation
        // Animations can be DISABLED/ROTATE_HORIZONTAL_AXIS/ROTATE_VERTICAL_AXIS/FADE/RANDOM
        mBannerAd.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
        // Set the Listener to be notified of banner events.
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
        // Set the banner layout params (320x50)
        setBannerLayoutParams();
        // Add the view to the activity's view hierarchy.
        container.addView(mBannerAd);
        // Load the ad
        mBannerAd.load();
    }
    private void setBannerLayoutParams() {
        // Set the LayoutParams
        int widthInDp = 320;
        int heightInDp = 50;
        // Converts the dp sizes to pixels for the current screen density.
        int widthInPixels = toPixelUnits(widthInDp);
        int heightInPixels = toPixelUnits(heightInDp);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout
                .LayoutParams(widthInPixels, heightInPixels);
        // Center the banner
        bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerAd.setLayoutParams(bannerLayoutParams);
    }

    private int toPixelUnits(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: density 2.75 and 50 dp
        // give 137.5 + 0.5 = 138.0, so 138.
        return (int) ((dip * density) + 0.5f);
    }

    /**
     * Sends a GET for the JSON playlist and shows a loading dialog until a response or an error
     * arrives; the playlist is built only on a response.
     */
    private void loadUrlData(){

        final ProgressDialog progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://songs.example/jfla.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The loading dialog is dismissed on a response or an error. On an error
                        // mp3local stays empty.
                        progressDialog.dismiss();
                        try {
                            // A malformed response or a missing field throws here. The loop then
                            // stops, the entries added so far are kept, and the sort and the
                            // shuffle rebuild are skipped.
                            JSONObject jsonObject = new JSONObject(response);
                            // Each entry of the "Mainkan" array becomes one Mp3Player built from
                            // its no, idmp3, nama_aut, Judul, url_mp3 and lirik fields.
                            JSONArray ja = jsonObject.getJSONArray("Mainkan");
                            for (int i = 0; i < ja.length(); i++) {

                                JSONObject jo = ja.getJSONObject(i);
                                Mp3Player wp = new Mp3Player(
                                        jo.getInt("no"),
                                        jo.getString("idmp3"),
                                        jo.getString("nama_aut"),
                                        jo.getString("Judul"),
                                        jo.getString("url_mp3"),
                                        jo.getString("lirik")
                                );
                                mp3local.add(wp);
                            }
                            Collections.sort(mp3local, new Comparator<Mp3Player>() {
                                @Override
                                public int compare(Mp3Player mp3Player, Mp3Player t1) {
                                    // The arguments are compared in reverse, so mp3local ends in
                                    // descending id order, and position indexes this sorted order.
                                    return t1.getId().compareTo(mp3Player.getId());
                                }
                            });
                            // With shuffle already on, the random list that onCreate built from
                            // the still empty playlist is built again now that it has loaded.
                            if (Utilities.isShuffle) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();

            }
        });
        // A new request queue is created for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

// dialog koin habis
private void getKoin() {

        // The dialog cannot be dismissed by tapping outside it, and its only button finishes the
        // screen, which leads to onDestroy releasing the player.
        AlertDialog.Builder builder = new AlertDialog.Builder(this );

        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_add_circle_black_24dp);
        builder.setTitle("Access Content");
        builder.setMessage("You can only access limited content. Earn coins to unlock " +
                "all content access by watching video ads!");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        builder.create().show();

}

    /**
     * Scans the stored favorites linearly with Mp3Player.equals; no stored list, or no match,
     * gives false.
     */
    public boolean checkFavoriteItem(Mp3Player checkmp3player){
        boolean check=false;
        List<Mp3Player> mp3Players = sharedPreference.getFavorites(this);
        if (mp3Players != null) {
            for (Mp3Player player : mp3Players) {
                if (player.equals(checkmp3player)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }



    //CLASS INTERNET
    private class MyBrowser extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link opens in the same view; returning true tells the WebView that the load has
            // been handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // On a load error a toast asks for internet access, and the lyrics view is replaced
            // with a blank page.
            Toast.makeText(ActivityPlay.this, "please activate internet !! ",
                    Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }
}
