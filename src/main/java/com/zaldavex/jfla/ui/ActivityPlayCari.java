/*
 * Plays a track picked from the search results and then steps through a playlist fetched over
 * HTTP, driving one MediaPlayer, mp, that is a static field of ActivityPlay and so is shared with
 * that screen. The buttons, the notification broadcasts, call-state changes and track completion
 * all drive it. onCreate or the permission result starts the first track from
 * CariMp3Adapter.mFilteredList via startPlay; every other path plays from mp3local via startPlay2
 * once the request has filled that list. Every path reads and changes position, isStarted,
 * randList and the static Utilities.isShuffle and Utilities.repeatMode, which together decide
 * which index plays next. Preparation is asynchronous, so a track only counts as started in
 * onPrepared, which also starts the 10 ms refresh loop for the seek bar and time labels.
 */
package com.zaldavex.jfla.ui;

import static com.zaldavex.jfla.ui.ActivityPlay.mp;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.zaldavex.jfla.adapter.CariMp3Adapter;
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

public class ActivityPlayCari extends AppCompatActivity {
    /**
     * Loading dialog reused for every track: startPlay and startPlay2 show it after prepareAsync,
     * and onPrepared or onError dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Favorites store, created at the top of onCreate before any favorite check reads it through
     * checkFavoriteItem.
     */
    SharedPreference sharedPreference;
    //iklan
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated ad row added to nativeAdLayout by inflateAd.
     */
    private LinearLayout adView2;
    private InMobiBanner mBannerAd;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * starappiklan is made visible only under ad setting 3 and hidden under 1, 4 and 5;
     * iklannative is shown or hidden by the native template ad's load result.
     */
    private RelativeLayout starappiklan, iklannative;
    private NativeBannerAd nativeBannerAd;

    /**
     * Playlist filled by loadUrlData's response handler. It is empty until that response arrives,
     * and stays empty if the request fails or the first entry cannot be parsed. The same position
     * index is used for this list and for CariMp3Adapter.mFilteredList.
     */
    List<Mp3Player> mp3local = new ArrayList<>();
    // The list the playing song comes from, which the heart marks: the search results until
    // startPlay2 plays from mp3local.
    private List<Mp3Player> playList = CariMp3Adapter.mFilteredList;

    //detail musik
    private int position = 0;
    /**
     * Shows the lyrics URL of the current track; MyBrowser keeps link navigation inside this view.
     */
    WebView lirik;
    private TextView judul, nama;
    private ImageButton playButton = null;
    private ImageButton prevButton = null;
    private ImageButton nextButton = null;
    private ImageButton shuffleButton = null;
    private ImageButton repeatButton = null;
    /**
     * True only from onPrepared until the next track change, completion or stop. The play button
     * uses it to tell a paused track from one that never started, and the seek bar's touch
     * listener blocks touches while it is false.
     */
    private boolean isStarted = false;
    /**
     * Set between onStartTrackingTouch and onStopTrackingTouch of seekBarChanged, so that listener
     * only seeks the player during a drag.
     */
    private boolean isMoveingSeekBar = false;
    /**
     * Shuffle pool of mp3local indexes not yet drawn in this round. CreateRandList fills it with 0
     * to size-1, EliminateCurrentSong drops the index in position, and each shuffled pick removes
     * the index it drew.
     */
    private List<Integer> randList = new ArrayList<Integer>();
    /**
     * Hidden until onPrepared attaches it to the player's audio session; hidden again on
     * completion or error.
     */
    private LineBarVisualizer lineBarVisualizer;
    /**
     * Assigned only in createChannel, so it is only set on API 26 and up; onDestroy uses it under
     * the same version check.
     */
    NotificationManager notificationManager;
    /**
     * Shuffle and repeat state used throughout are static fields of Utilities, not fields of this
     * instance.
     */
    private Utilities utils;
    private SeekBar seekbar;
    /**
     * The tag on favorites, "red" or "gray", records whether the shown track is marked; its click
     * handler reads the tag rather than the store to choose between adding and removing.
     */
    private Button equalize, favorites;

    /**
     * One listener for play, next, prev, shuffle and repeat, dispatched on the clicked view's id.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.play: {
                    // Three play-button states: a playing track pauses, a paused track that had
                    // started resumes, and otherwise (a player that never reached onPrepared, or
                    // no player) a fresh start goes through startPlay2.
                    if (mp != null) {
                        if (mp.isPlaying()) {//Play
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                        } else if (isStarted) {//Pause
                            mp.start();
                            playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                        } else {//Stop
                            Log.d("random", "panggil play 3");
                            // An empty pool is refilled and the current index removed, so a new
                            // round cannot draw the track that is already playing.
                            if (Utilities.isShuffle) {
                                if (randList.size() == 0) {
                                    //Randon
                                    CreateRandList();
                                    EliminateCurrentSong();
                                }
                            }
                            // startPlay2 plays mp3local at position and returns at once if the
                            // playlist has not loaded yet.
                            startPlay2();
                        }
                    } else {//Stop
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle) {
                            if (randList.size() == 0) {
                                //Randon
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                        startPlay2();
                    }
                    break;
                }
                // Returns early while mp3local is empty, since the modulo and the label lookups
                // below need at least one track.
                case R.id.next: {
                    if (mp3local.size() == 0) break;
                    // Cleared before the old player goes away, so the play button and the
                    // call-state handler do not treat the track as started until the new player's
                    // onPrepared sets it again.
                    isStarted = false;
                    //Randon
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        // For example, a pool of 5 gives an index from 0 to 4, and the value
                        // stored there becomes the new position.
                        int pos = new Random().nextInt(randList.size());
                        position = randList.get(pos);
                        EliminateCurrentSong();
                    } else {
                        // Sequential mode wraps around: with 5 tracks, position 4 becomes 5 % 5 =
                        // 0.
                        position++;
                        position = position % mp3local.size();
                    }
                    // The old player is released and nulled here, so startPlay2 finds mp null,
                    // skips its own stop and release, and creates a new one.
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    nama.setText(mp3local.get(position).getNama());
                    judul.setText(mp3local.get(position).getJudul());
                    lirik.loadUrl(mp3local.get(position).getLirik());
                    if (checkFavoriteItem(CariMp3Adapter.mp3Lists.get(position))){
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    }
                    else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }
                    // The pause icon is shown at once, before preparation finishes.
                    playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    startPlay2();
                    break;
                }
                case R.id.prev: {
                    if (mp3local.size() == 0) break;
                    isStarted = false;
                    //Randon
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        // In shuffle mode previous draws a random index from the pool just like
                        // next; no history of earlier tracks is kept.
                        int pos = new Random().nextInt(randList.size());
                        position = randList.get(pos);
                        EliminateCurrentSong();
                    } else {
                        // Adding the size before the modulo keeps the index non-negative: from 0
                        // with 5 tracks, -1 becomes (-1 + 5) % 5 = 4.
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
                    if (checkFavoriteItem(CariMp3Adapter.mp3Lists.get(position))){
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    }
                    else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }
                    startPlay2();
                    break;
                }
                // Utilities.isShuffle is static, so the choice carries over to the next opening of
                // this screen. Turning shuffle on starts a new round with every index except the
                // current one; turning it off leaves randList as it is.
                case R.id.shuffle:
                    if (Utilities.isShuffle) {
                        Utilities.isShuffle = false;
                        shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayCari.this, "Shuffle is off", Toast.LENGTH_SHORT).show();
                    } else {
                        Utilities.isShuffle = true;

                        //Randon
                        CreateRandList();
                        EliminateCurrentSong();

                        shuffleButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayCari.this, "Shuffle is on", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.repeat:
                    // Cycles 0 to 1 to 2 and back to 0, meaning off, repeat all, repeat one; the
                    // modulo keeps the value in that range.
                    Utilities.repeatMode += 1;
                    Utilities.repeatMode = Utilities.repeatMode % 3;
                    if (Utilities.repeatMode == 0) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayCari.this, "Repeat is off", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 1) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayCari.this, "Repeat all song", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 2) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_one_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayCari.this, "Repeat current song", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    //Fungsi random
    private void CreateRandList() {
        // Refills the pool with every index of mp3local, 0 to size-1; with an empty playlist it
        // stays empty.
        randList.clear();
        //Generate all Song
        for (int i = 0; i < mp3local.size(); i++) {
            Log.d("random", "add " + i + " lagu " + mp3local.get(position).getId());
            randList.add(i);
        }
        Log.d("random", "random count " + randList.size());
        Log.d("random", "data count " + mp3local.size());
    }

    //Fungsi random
    private int GetSongPos(int SongPos) {
        // Returns the slot of a track index within the pool, or -1 when that index has already
        // been drawn or removed.
        return randList.indexOf(SongPos);
    }

    //Fungsi random
    private void EliminateCurrentSong() {//Remove from list
        // the list may not contain the current song yet (e.g. playlist still loading)
        int index = randList.indexOf(position);
        if (index >= 0) {
            randList.remove(index);
        }
    }

    /**
     * The permission this screen checks before starting playback.
     */
    public static final String[] RECORD_AUDIO_PERMS = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Request code that onRequestPermissionsResult matches to start playback or close the screen.
     */
    public static final int AUDIO_PERMISSION_REQUEST_CODE = 102;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        sharedPreference = new SharedPreference();
        //Inisialisasi visulizer
        lineBarVisualizer = findViewById(R.id.visualizer);
        // Hidden at start; onPrepared makes it visible once a track is playing.
        lineBarVisualizer.setVisibility(View.GONE);
        starappiklan = findViewById(R.id.mainLayout);
        iklannative = findViewById(R.id.iklannative);
        Bundle extras = getIntent().getExtras();
        // The start index comes from the launching intent's "position" extra, then from saved
        // state, with 1 as the last fallback. If extras exist without that key, getInt returns 0.
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }
        // Starts the asynchronous playlist request. mp3local is still empty for the rest of
        // onCreate, so the first track, the labels and the heart below come from
        // CariMp3Adapter.mFilteredList.
        loadUrlData();

        favorites = findViewById(R.id.fav);
        // playList still points at mFilteredList here, so the heart reflects the tapped search
        // result.
        if (checkFavoriteItem(playList.get(position))){
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
            favorites.setTag("red");
        }
        else {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
            favorites.setTag("gray");
        }

        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag decides: gray adds the current playList entry and turns red, red removes
                // it and turns gray.
                if(favorites.getTag().toString().equalsIgnoreCase("gray")){
                    sharedPreference.addFavorite(ActivityPlayCari.this, playList.get(position));
                    favorites.setTag("red");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));

                }else{
                    sharedPreference.removeFavorite(ActivityPlayCari.this, playList.get(position));
                    favorites.setTag("gray");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));

                }
            }
        });

        equalize = findViewById(R.id.equa);
        equalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityPlayCari.this, EqualizerActivity.class);
                startActivity(i);
            }
        });

        LinearLayout banner_programmatic_layout = findViewById(R.id.banner_programmatic_layout);

        // The banner's container is shown when an ad arrives and hidden when loading fails; this
        // banner only loads under ad setting 4.
        AppLovinAdView applovinbanner = findViewById(R.id.ad_view);
        applovinbanner.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                banner_programmatic_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                banner_programmatic_layout.setVisibility(View.GONE);
            } });

        dialog = new ProgressDialog(this);
        // PENGATURAN_IKLAN picks one ad source: 1 the native template, 2 the native banner, 3 the
        // static ad layout, 4 the banner view above, 5 a banner built in code. Any other value
        // loads none and leaves the layouts as the XML sets them.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            iklannativeadmob();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
            nativbanner();
            banner_programmatic_layout.setVisibility(View.GONE);
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            starappiklan.setVisibility(View.VISIBLE);
            banner_programmatic_layout.setVisibility(View.GONE);
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("4")) {
            applovinbanner.loadNextAd();
            starappiklan.setVisibility(View.GONE);
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("5")) {
            setupBannerAd();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }

        // On API 26 and up a notification channel must exist before a notification is posted. The
        // receiver for the notification's buttons (action TRACKS_TRACKS) is registered here and
        // unregistered in onDestroy under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            registerReceiver(broadcastReceiver, new IntentFilter("TRACKS_TRACKS"));
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        }
        // Registers the call-state listener; onDestroy removes it with LISTEN_NONE.
        callStateListener();

        utils = new Utilities();

        nama = this.findViewById(R.id.namaDetail);
        judul = this.findViewById(R.id.judulDetail);
        lirik = this.findViewById(R.id.lirikDeatil);
        nama.setText(CariMp3Adapter.mFilteredList.get(position).getNama());
        judul.setText(CariMp3Adapter.mFilteredList.get(position).getJudul());
        lirik.setWebViewClient(new MyBrowser());
        // JavaScript is enabled for the lyrics page loaded into this view.
        lirik.getSettings().setJavaScriptEnabled(true);
        lirik.loadUrl(CariMp3Adapter.mFilteredList.get(position).getLirik());

        seekbar = this.findViewById(R.id.seekbar);
        seekbar.setProgress(0);
        seekbar.setClickable(false);
        // Returning true consumes the touch, so the bar cannot be dragged until a track has
        // started.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return !isStarted;
            }


        });

        playButton = this.findViewById(R.id.play);
        prevButton = this.findViewById(R.id.prev);
        nextButton = this.findViewById(R.id.next);
        shuffleButton = this.findViewById(R.id.shuffle);
        repeatButton = this.findViewById(R.id.repeat);
        // seekBarChanged is only the first listener; from its first tick, mRunnable replaces it
        // with one that seeks on any user change.
        seekbar.setOnSeekBarChangeListener(seekBarChanged);
        playButton.setOnClickListener(onButtonClick);
        nextButton.setOnClickListener(onButtonClick);
        prevButton.setOnClickListener(onButtonClick);
        shuffleButton.setOnClickListener(onButtonClick);
        repeatButton.setOnClickListener(onButtonClick);

        //Set shuffle icon
        if (!Utilities.isShuffle) {
            shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            shuffleButton.getBackground().setColorFilter(null);
            // With shuffle still on from earlier, the pool is built now, but mp3local is still
            // empty at this point, so it stays empty until the playlist response rebuilds it.
            CreateRandList();
            EliminateCurrentSong();
        }

        //Set repeat button icon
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

        //Start play audio

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up playback waits for RECORD_AUDIO. When it must be requested,
            // onRequestPermissionsResult starts the track, or closes the screen on denial.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(RECORD_AUDIO_PERMS, AUDIO_PERMISSION_REQUEST_CODE);
            } else {
                if (mp == null) {
                    startPlay();
                } else {
                    // A player still held in the shared mp field is stopped; startPlay then resets
                    // and releases it before creating a new one.
                    mp.stop();
                    startPlay();
                }

            }
        } else {
            if (mp == null) {
                startPlay();
            } else {
                mp.stop();
                startPlay();
            }

        }
        // The pause icon is set even while preparation or the permission request is still pending.
        playButton.setImageResource(R.drawable.ic_pause_black_24dp);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case AUDIO_PERMISSION_REQUEST_CODE:
                // Only the first result is read, since only one permission is requested; an empty
                // result array counts as a denial and closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPlay();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as fields so onDestroy can unregister the same listener.
     */
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private boolean pausedByCall = false;

    /**
     * Pauses during a ringing or active call and resumes when the call ends, but only if the call
     * paused a started track.
     */
    private void callStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phonenumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // Only a playing track is paused and flagged, so the end of a call never
                        // resumes a track the user had paused.
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                                pausedByCall = true;
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Resumes only when the call paused it and the track is still marked
                        // started; the flag is cleared in either case.
                        if (isStarted && pausedByCall) {
                            mp.start();
                        }
                        pausedByCall = false;
                        break;
                }
            }
        };
        // When no telephony service is returned, no listener is registered, and onDestroy skips
        // the unregister under the same null check.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void startPlay() {
        // Each start spends one coin from the static counter and writes it under "koin" in the
        // "Mykoin" preferences; commit writes synchronously. For example, with 1 coin left this
        // start drops it to 0, and getKoin shows a dialog whose button closes the screen.
        SplashActivity.koin--;
        SharedPreferences SP = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        editor.putInt("koin", SplashActivity.koin);
        editor.commit();
        if (SplashActivity.koin <= 0){
            getKoin();
        }
        seekbar.setProgress(0);
        // Reads the search results, not mp3local; a URL that does not start with "http" is treated
        // as an asset path.
        String url = CariMp3Adapter.mFilteredList.get(position).getUrl_mp3();
        // Remote URLs need a network connection, asset paths play offline. With no connection and
        // a remote URL nothing happens here, not even the icon change.
        if (isConnected() || !url.startsWith("http")) {
            try {
                // The previous player is stopped, reset and released before a new one is made,
                // since each MediaPlayer holds native resources until released.
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
                mp = new MediaPlayer();
                // Listeners are attached before prepareAsync so that the prepared, error and
                // completion callbacks of this player all reach this screen.
                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);
                if (url.startsWith("http")) {
                    mp.setDataSource(url);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    // Assets are read through a descriptor with offset and length, because an
                    // asset can sit inside the packaged file; the descriptor may be closed once
                    // setDataSource has returned.
                    AssetFileDescriptor descriptor = getAssets().openFd(url);
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                // Preparation is asynchronous. Playback, the visualizer and the dismissal of the
                // loading dialog all happen in onPrepared; onError dismisses it on a failure.
                mp.prepareAsync();
                //Start notification
                CreateNotification.createNotification(this, CariMp3Adapter.mFilteredList.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);
                // The loading dialog cannot be cancelled, so the user waits until onPrepared or
                // onError closes it.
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
     * Does what startPlay does, but plays mp3local at position and makes mp3local the list the
     * heart acts on. Every track change after the first goes through here.
     */
    private void startPlay2() {
        // mp3local is empty while the playlist loads or after its request failed.
        if (mp3local.size() == 0) return;
        // From here on, the favorite button adds and removes entries of mp3local.
        playList = mp3local;
        SplashActivity.koin--;
        SharedPreferences SP = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        editor.putInt("koin", SplashActivity.koin);
        editor.commit();
        if (SplashActivity.koin <= 0){
            getKoin();
        }
        seekbar.setProgress(0);
        String url = mp3local.get(position).getUrl_mp3();
        if (isConnected() || !url.startsWith("http")) {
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
                if (url.startsWith("http")) {
                    mp.setDataSource(url);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    AssetFileDescriptor descriptor = getAssets().openFd(url);
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                mp.prepareAsync();
                //Start notification
                CreateNotification.createNotification(this, mp3local.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);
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
     * Used from onDestroy, which then releases mp.
     */
    private void stopPlay() {
        mp.stop();
        mp.reset();
        playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        seekbar.setProgress(0);
        seekbar.setMax(mp.getDuration());
        isStarted = false;
    }

    /**
     * Media Player onCompletion
     */
    private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            lineBarVisualizer.setVisibility(View.GONE);
            //Check is it was playing? Or it was stopped?
            if (isStarted) {
                // isStarted false means the track was changed, stopped or never prepared; in that
                // case completion does nothing.
                isStarted = false;
                Log.d("mp3", "oncompletion listener");
                //Check playing mode: shuffle without repeat stops once the pool is exhausted, and
                // so does a playlist that is still loading or failed to load.
                if (Utilities.isShuffle & randList.size() == 0 & Utilities.repeatMode == 0) {
                    return;
                }
                if (mp3local.size() == 0) return;
                // Shuffle without repeat draws the next index from the pool, which the check above
                // has made sure is not empty.
                if (Utilities.isShuffle && Utilities.repeatMode == 0) {
                    int pos = new Random().nextInt(randList.size());
                    position = randList.get(pos);
                    EliminateCurrentSong();
                } else if (Utilities.repeatMode == 1) {
                    // Repeat all: shuffle draws from the pool, refilling it when empty without
                    // removing the current index, while sequential mode advances and wraps. Repeat
                    // one leaves position unchanged.
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) CreateRandList();
                        int pos = new Random().nextInt(randList.size());
                        position = randList.get(pos);
                        EliminateCurrentSong();
                    } else {
                        position++;
                        position = position % mp3local.size();
                    }
                }
                // The finished player is released and nulled before the dispatch below, which
                // starts the next track.
                if (mp != null) {
                    mp.release();
                    mp = null;
                }
                seekbar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                // This dispatch chooses what startPlay2 plays: the next index when neither
                // shuffle nor repeat is on, a refilled pool when repeat-all shuffle has run out,
                // and otherwise the position chosen above. For repeat-one, that is the same track
                // again.
                if (Utilities.isShuffle == false && Utilities.repeatMode == 0) {
                    position++;
                    position = position % mp3local.size();
                    startPlay2();
                } else if ((Utilities.repeatMode == 1) && (Utilities.isShuffle == true) && randList.size() == 0) {
                    CreateRandList();
                    EliminateCurrentSong();
                    startPlay2();
                } else {
                    startPlay2();
                }
                // Labels and lyrics are updated after startPlay2 has begun preparing the chosen
                // track.
                nama.setText(mp3local.get(position).getNama());
                judul.setText(mp3local.get(position).getJudul());
                lirik.loadUrl(mp3local.get(position).getLirik());

                if (checkFavoriteItem(CariMp3Adapter.mp3Lists.get(position))){
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                    favorites.setTag("red");
                }
                else {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                    favorites.setTag("gray");
                }
            }
        }
    };

    private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Starts the player and attaches the bar visualizer to its audio session id.
            mp.start();
            //Bar Audion Visualizer
            lineBarVisualizer.setVisibility(View.VISIBLE);
            lineBarVisualizer.setColor(ContextCompat.getColor(ActivityPlayCari.this, R.color.gnt_white));
            lineBarVisualizer.setDensity(90);
            lineBarVisualizer.setPlayer(mp.getAudioSessionId());

            // Marks the track as started, which enables seek-bar touches and lets the play button
            // and the call listener resume it.
            isStarted = true;
            // Starts the 10 ms UI refresh loop, after removing the previous track's. Calling run()
            // directly does the first update immediately.
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
            dialog.dismiss();
        }
    };

    /**
     * Media Player onError
     */
    private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Returning false makes MediaPlayer call onCompletion as well. If the error came
            // before onPrepared, isStarted is false and that call does nothing; an error during
            // playback advances like a finished track.
            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            lineBarVisualizer.setVisibility(View.GONE);
            dialog.dismiss();
            return false;
        }
    };

    /**
     * Seeks the player while the seek bar is being dragged
     */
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
        public void onProgressChanged(SeekBar seeBar, int progress, boolean fromUser) {
            // Only seeks while a drag is in progress and a player exists; seek positions are in
            // milliseconds.
            if (isMoveingSeekBar) {
                if (mp != null) {
                    mp.seekTo(progress);
                    seekbar.setMax(mp.getDuration());
                }
            }
        }
    };

    /**
     * Created on the main thread with the activity, so posted runnables run there and may update
     * views.
     */
    private Handler mHandler = new Handler();

    // Updates seek bar and duration labels every 10 ms
    private Runnable mRunnable = new Runnable() {
        // Reschedules itself every 10 ms for as long as it is not removed, whether or not mp
        // exists. onPrepared restarts it and onDestroy removes it.
        public void run() {
            if (mp != null) {
                int mDuration = mp.getDuration();
                seekbar.setMax(mDuration);

                TextView tvSongTotalDuration = findViewById(R.id.songTotalDurationLabel);
                tvSongTotalDuration.setText(getTimeString(mDuration));

                int mCurrentPosition = mp.getCurrentPosition();
                // Progress and max are both in milliseconds, so the bar position matches the
                // playback position.
                seekbar.setProgress(mCurrentPosition);

                TextView tvSongCurrentDuration = findViewById(R.id.songCurrentDurationLabel);
                tvSongCurrentDuration.setText(getTimeString(mCurrentPosition));

                // Installs a new listener on every tick. It seeks only for changes made by the
                // user, so the setProgress call above does not make the player seek.
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        if (mp != null && fromUser) {
                            mp.seekTo(progress);
                        }
                    }
                });
            }
            mHandler.postDelayed(this, 10);

        }
    };

    /**
     * Public with a View parameter, the signature of an XML onClick handler. Clamps at 0: at 3000
     * ms it seeks to 0, at 12000 ms it seeks to 7000.
     */
    public void seekBackward(View view) {
        int currentPosition = mp.getCurrentPosition();
        if (currentPosition - 5000 >= 0) {
            mp.seekTo(currentPosition - 5000);
        } else {
            mp.seekTo(0);
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS: 3723000 ms gives 1 hour, 2 minutes and 3 seconds, so
     * "01:02:03". Hours do not wrap at 24.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }


    /**
     * Handles the notification's play, next and previous actions, sent with action TRACKS_TRACKS
     * and an "actionname" extra. It mirrors onButtonClick but always plays from mp3local, and for
     * play and pause it reposts the notification with the matching icon.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action name arrives as the "actionname" extra; nothing happens while the
            // playlist is still empty.
            String actionName = intent.getExtras().getString("actionname");
            if (mp3local.size() == 0) return;
            switch (actionName) {
                case "actionplay":
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                            CreateNotification.createNotification(ActivityPlayCari.this, mp3local.get(position), R.drawable.ic_action_play, position, mp3local.size() - 1);
                        } else if (isStarted) {
                            mp.start();
                            playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                            CreateNotification.createNotification(ActivityPlayCari.this, mp3local.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);
                        } else {
                            Log.d("random", "panggil play 3");
                            if (Utilities.isShuffle) {
                                if (randList.size() == 0) {
                                    CreateRandList();
                                    EliminateCurrentSong();
                                }
                            }
                            startPlay2();
                        }
                    } else {
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle) {
                            if (randList.size() == 0) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                        startPlay2();
                    }
                    break;
                // Chooses the next index the same way as the on-screen next button, then starts it
                // through startPlay2, which also reposts the notification.
                case "actionnext": {
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        int pos = new Random().nextInt(randList.size());
                        position = randList.get(pos);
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
                // In shuffle mode, previous also draws a random index from the pool.
                case "actionprevious":
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        int pos = new Random().nextInt(randList.size());
                        position = randList.get(pos);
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
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //Go back
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The saved position is read back in onCreate only when the launching intent has no
        // extras.
        savedInstanceState.putInt("position", position);
    }

    public boolean isConnected() {
        // A network that is still connecting counts as connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    @Override
    public void onDestroy() {
        // stopPlay needs mp to be non-null; afterwards the shared player is released and nulled,
        // so other screens find no player.
        super.onDestroy();
        if (mp != null) {
            //Stop media player
            stopPlay();
            mp.release();
            mp = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Matches the version check that set notificationManager and registered the receiver
            // in onCreate.
            notificationManager.cancelAll();
            unregisterReceiver(broadcastReceiver);
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Stops the 10 ms loop, which would otherwise keep posting after the activity is gone.
        mHandler.removeCallbacks(mRunnable);

    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts without sound; running this again in each onCreate with the
            // same id is allowed.
            NotificationChannel notificationChannel = new NotificationChannel("channel1", "Music Channel", NotificationManager.IMPORTANCE_LOW);
            notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Loads one native ad with the id from Pengaturan and renders it in the template view; the
     * iklannative container is shown on load and hidden on failure.
     */
    private void iklannativeadmob() {
        AdLoader adLoader = new AdLoader.Builder(this, Pengaturan.NATIVE_ADMOB)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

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

    /**
     * Requests one native banner ad. Only onAdLoaded acts, and it ignores callbacks for any ad
     * other than the current nativeBannerAd.
     */
    public void nativbanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(ActivityPlayCari.this, Pengaturan.FAN_BANNER_NATIVE);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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
        };
        nativeBannerAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Inflates the banner row into native_banner_ad_container, fills in the text fields from the
     * ad, and registers the title and call-to-action as the clickable views along with the icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ActivityPlayCari.this);
        // Inflate the Ad view.
        adView2 = (LinearLayout) inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false);
        // addView appends the inflated row to the container.
        nativeAdLayout.addView(adView2);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ActivityPlayCari.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView2, nativeAdIconView, clickableViews);
    }

    /**
     * Builds a banner in code, sizes it and adds it to ad_container; every listener override only
     * calls the default implementation.
     */
    private void setupBannerAd() {

        mBannerAd = new InMobiBanner(this, Pengaturan.BANNER_INMOBI);
        RelativeLayout mAdContainer = findViewById(R.id.ad_container);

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

        // Layout params are set before addView, so the container uses this size instead of default
        // params.
        setBannerLayoutParams();
        mAdContainer.addView(mBannerAd);
        // The ad is loaded asynchronously.
        mBannerAd.load();
    }

    private void setBannerLayoutParams() {
        // Fixed 320 by 50 dp banner; at a density of 3.0 that is 960 by 150 px.
        int widthInDp = 320;
        int heightInDp = 50;
        int widthInPixels = toPixelUnits(widthInDp);
        int heightInPixels = toPixelUnits(heightInDp);

        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(widthInPixels, heightInPixels);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mBannerAd.setLayoutParams(layoutParams);
    }

    /**
     * Rounds dp times density to whole pixels: 50 dp at 2.625 is 131.25, which becomes 131 px.
     */
    private int toPixelUnits(int dipUnit) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dipUnit * density);
    }


    /**
     * Fetches the playlist JSON with Volley, whose callbacks run on the main thread, so mp3local
     * is filled there. A missing field throws JSONException, which stops parsing at that entry and
     * keeps the entries already added, and the sort and pool rebuild below are skipped.
     */
    private void loadUrlData() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://songs.example/playlist.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Each object of the "Mainkan" array becomes one Mp3Player, added in
                            // array order before sorting.
                            JSONArray jsonArray = jsonObject.getJSONArray("Mainkan");
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                JSONObject userobject = jsonArray.getJSONObject(i);
                                Mp3Player mp3Player = new Mp3Player(
                                        userobject.getInt("no"),
                                        userobject.getString("idmp3"),
                                        userobject.getString("nama_aut"),
                                        userobject.getString("Judul"),
                                        userobject.getString("url_mp3"),
                                        userobject.getString("lirik")
                                );
                                mp3local.add(mp3Player);
                            }
                            // Sorts by getId in descending order (b2 compared to b1): ids a, b, c
                            // with a < b < c end up as c, b, a, which shifts what each index of
                            // mp3local points to.
                            Collections.sort(mp3local, new Comparator<Mp3Player>() {
                                @Override
                                public int compare(Mp3Player b1, Mp3Player b2) {
                                    return b2.getId().compareTo(b1.getId());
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
                },
                new Response.ErrorListener() {
                    // On a network error the playlist stays empty and the loading dialog closes.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                    }
                });

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Dialog that cannot be cancelled; its only button finishes the activity, and onDestroy then
     * stops and releases the player.
     */
    private void getKoin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_add_circle_black_24dp);
        builder.setTitle("Access Content");
        builder.setMessage("You can only access limited content. Earn coins to unlock all content access by watching video ads!");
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
     * Linear scan of the stored favorites using Mp3Player.equals, reading the store on every call;
     * returns false when the store returns null or nothing matches.
     */
    public boolean checkFavoriteItem(Mp3Player checkMp3Player){
        boolean check = false;
        List<Mp3Player> mp3Players = sharedPreference.getFavorites(ActivityPlayCari.this);
        if (mp3Players != null) {
            for (Mp3Player mp3Player:mp3Players) {
                if(mp3Player.equals(checkMp3Player)){
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Keeps link clicks inside the lyrics view; returning true tells WebView that the URL was
     * handled here.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error is reported as missing internet, and the page is cleared to
            // about:blank.
            Toast.makeText(ActivityPlayCari.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }

}
