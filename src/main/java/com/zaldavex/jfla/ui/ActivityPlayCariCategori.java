/*
 * Plays the songs of one artist with a seek bar, visualizer, lyrics page, favorites toggle,
 * shuffle, repeat and a media notification. onCreate plays the chosen entry of
 * CariMp3CategoriAdapter.mFilteredList through startPlay, while loadUrlData fetches a JSON
 * playlist into mp3local. Every later track change goes through startPlay2, whether it comes from
 * the buttons, the notification broadcast or onCompletion, and each one moves position within
 * mp3local. Both start methods replace the MediaPlayer mp that is shared statically with
 * ActivityPlay and prepare it asynchronously, and onPrepared then starts it. Shuffle and repeat
 * live in static Utilities fields, and every start spends one stored coin.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.zaldavex.jfla.adapter.CariMp3CategoriAdapter;
import com.zaldavex.jfla.adapter.CategoriAdapter;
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
import com.squareup.picasso.Picasso;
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

public class ActivityPlayCariCategori extends AppCompatActivity {

    private LinearLayout adView2;
    private RelativeLayout iklannative, starappiklan;
    private InMobiBanner mBannerAd;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Songs of the current artist, loaded by loadUrlData and sorted by descending id. The list is
     * empty until the request succeeds, which is why the track-changing paths return early when
     * its size is zero.
     */
    List<Mp3Player> mp3local = new ArrayList<>();

    SharedPreference sharedPreference;

    /**
     * Visible only from onPrepared until the track ends or fails.
     */
    private LineBarVisualizer lineBarVisualizer;
    private Button equalize;

    private TextView nama, judul;
    private ImageView gambarNama;

    /**
     * Index of the current track. During the first play it indexes
     * CariMp3CategoriAdapter.mFilteredList. Every later move treats it as an index into mp3local,
     * and the favorite checks look it up in CariMp3CategoriAdapter.mp3Lists.
     */
    private int position = 0;
    /**
     * Its range is the track duration in milliseconds, set again on every progress tick.
     */
    private SeekBar seekbar;

    private ImageButton playButton = null;
    private ImageButton prevButton = null;
    private ImageButton nextButton = null;
    private ImageButton shuffleButton = null;
    private ImageButton repeatButton = null;

    /**
     * True from onPrepared until the track is changed, completes or is stopped. It decides whether
     * the play button resumes the prepared player or prepares a new one, and whether the seek bar
     * accepts touches.
     */
    private boolean isStarted = false;
    /**
     * True only between the start and stop of a touch in seekBarChanged, so only drags seek the
     * player there.
     */
    private boolean isMoveingSeekBar = false;
    /**
     * Shuffle pool holding the indices into mp3local not yet played in this pass. Each pick
     * removes its index, and an empty pool is refilled by CreateRandList, except in onCompletion
     * without repeat. With four songs at position 2 the pool is [0, 1, 3]; drawing slot 1 plays
     * song 1 and leaves [0, 3].
     */
    private List<Integer> randList = new ArrayList<Integer>();

    private Button favorites;

    private Utilities utils;

    /**
     * Loading dialog shown by both start methods and dismissed by onPrepared or onError.
     */
    ProgressDialog dialog;
    /**
     * Set only by createChannel, so it stays null below Android 8.0.
     */
    NotificationManager notificationManager;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * Set only when a call paused a playing track, so a track the user paused stays paused after
     * the call ends.
     */
    private boolean pausedByCall = false;
    WebView lirik;

    public static final int AUDIO_PERMISSION_REQUEST_CODE = 102;
    /**
     * Requested in onCreate on Android 6.0 and later before the first track plays. A denial closes
     * the activity.
     */
    public static final String[] RECORD_AUDIO_PERMS = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Shared by the five transport buttons, which are told apart by view id.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.play:
                    // Pauses a playing track, resumes one that onPrepared has already started, and
                    // otherwise prepares position again through startPlay2. With shuffle on and an
                    // empty pool, the pool is refilled without the current index so that index is
                    // not drawn twice in a row.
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
                                if (Utilities.isShuffle) {
                                    if (randList.size() == 0) {
                                        CreateRandList();
                                        EliminateCurrentSong();
                                    }
                                }
                                startPlay2();
                            }
                        }
                    }else {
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
                // Moves to the next track. Shuffle draws at random from the pool; otherwise the
                // index steps forward and wraps, so position 4 of 5 songs becomes 5 % 5 = 0. The
                // old player is released and set to null here, so startPlay2 finds mp null and
                // builds a fresh one.
                case R.id.next: {
                    if (mp3local.size() == 0) break;
                    // Cleared so the seek bar refuses touches until the new track is prepared.
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        // nextInt needs a positive bound. The refill just above gives one whenever
                        // mp3local is non-empty, and the guard at the top of this case checks
                        // that.
                        int rand = new Random().nextInt(randList.size());
                        position = randList.get(rand);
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
                    // The heart drawable and the tag are set together, because the favorites click
                    // handler reads only the tag to choose between adding and removing.
                    if (checkFavoriteItem(CariMp3CategoriAdapter.mp3Lists.get(position))) {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    } else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }

                    playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    startPlay2();
                    break;
                }
                // Works like next but steps back. Adding the size before the modulo keeps the
                // index non-negative, so position 0 of 5 gives (−1 + 5) % 5 = 4. Unlike next, it
                // leaves the play icon as it was.
                case R.id.prev: {
                    if (mp3local.size() == 0) break;
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        int rand = new Random().nextInt(randList.size());
                        position = randList.get(rand);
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
                    if (checkFavoriteItem(CariMp3CategoriAdapter.mp3Lists.get(position))) {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        favorites.setTag("red");
                    } else {
                        favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                        favorites.setTag("gray");
                    }

                    startPlay2();
                    break;
                }
                // Turning shuffle on builds a fresh pool without the current index. Turning it off
                // leaves the pool as it is, and the gray multiply filter marks the off state.
                case R.id.shuffle: {
                    if (Utilities.isShuffle) {
                        Utilities.isShuffle = false;
                        shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayCariCategori.this, "Shuffle is off", Toast.LENGTH_SHORT).show();
                    } else {
                        Utilities.isShuffle = true;
                        CreateRandList();
                        EliminateCurrentSong();
                        shuffleButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayCariCategori.this, "Shuffle is on", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Cycles repeatMode 0 → 1 → 2 → 0, meaning off, repeat all and repeat current.
                // Mode 2 swaps in the repeat-one icon, and the gray filter marks off.
                case R.id.repeat: {
                    Utilities.repeatMode++;
                    Utilities.repeatMode = Utilities.repeatMode % 3;
                    if (Utilities.repeatMode == 0) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayCariCategori.this, "Repeat is off", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 1) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayCariCategori.this, "Repeat all song", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 2) {
                        repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_repeat_one_black_24dp));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayCariCategori.this, "Repeat current song", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Chooses what plays after a track ends. The isStarted guard makes it act only on a track that
     * onPrepared started, and the flag is cleared at once so the body runs a single time per
     * track.
     */
    private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            // Stays hidden until the next onPrepared shows it again.
            lineBarVisualizer.setVisibility(View.GONE);

            if (isStarted) {
                isStarted = false;
                Log.d("mp3", "oncompletion listener");

                // Both sides are evaluated because of the single &, which is harmless here. When
                // shuffle without repeat has no indices left, playback simply stops, and so it
                // does while the playlist is still loading or failed to load.
                if (Utilities.isShuffle & randList.size() == 0 & Utilities.repeatMode == 0)
                    return;
                if (mp3local.size() == 0) return;

                // With shuffle on and repeat off, the early return above has already ensured the
                // pool is non-empty, so nextInt gets a positive bound.
                if (Utilities.isShuffle && Utilities.repeatMode == 0) {
                    int rand = new Random().nextInt(randList.size());
                    position = randList.get(rand);
                    EliminateCurrentSong();
                } else if (Utilities.repeatMode == 1) {
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) CreateRandList();
                        int rand = new Random().nextInt(randList.size());
                        position = randList.get(rand);
                        EliminateCurrentSong();
                    } else {
                        position++;
                        position = position % mp3local.size();
                    }
                }

                if (mp != null) {
                    mp.release();
                    mp = null;
                }
                seekbar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_pause_black_24dp);

                // With shuffle and repeat both off, the step happens here instead and still wraps,
                // so song 2 of 3 is followed by (2 + 1) % 3 = 0.
                if (Utilities.isShuffle == false && Utilities.repeatMode == 0) {
                    position++;
                    position = position % mp3local.size();
                    startPlay2();
                } else {
                    // A repeat-all draw can empty the pool. It is refilled at once without the new
                    // current index, so the next draw differs from it.
                    if (Utilities.repeatMode == 1 && Utilities.isShuffle == true && randList.size() == 0) {
                        CreateRandList();
                        EliminateCurrentSong();
                    }
                    startPlay2();
                }
                // The labels and lyrics are updated after startPlay2 returns. Because preparation
                // is asynchronous, playback has not begun at this point.
                nama.setText(mp3local.get(position).getNama());
                judul.setText(mp3local.get(position).getJudul());
                lirik.loadUrl(mp3local.get(position).getLirik());
                if (checkFavoriteItem(CariMp3CategoriAdapter.mp3Lists.get(position))) {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                    favorites.setTag("red");
                } else {
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                    favorites.setTag("gray");
                }
            }
        }
    };

    /**
     * Runs when asynchronous preparation finishes. It starts playback, binds the visualizer to the
     * player's audio session, marks isStarted and closes the loading dialog opened by startPlay or
     * startPlay2.
     */
    private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mp.start();

            lineBarVisualizer.setVisibility(View.VISIBLE);

            lineBarVisualizer.setColor(ContextCompat.getColor(ActivityPlayCariCategori.this, R.color.gnt_white));
            lineBarVisualizer.setDensity(90);
            lineBarVisualizer.setPlayer(mp.getAudioSessionId());

            isStarted = true;
            // Starts the progress loop, which reposts itself every 10 ms from then on, after
            // removing the previous track's.
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
            dialog.dismiss();
        }
    };

    /**
     * Resets the play icon, hides the visualizer and closes the loading dialog. Returning false
     * reports the error as unhandled, so MediaPlayer then calls onCompletion, which acts only if
     * isStarted is still true from an earlier onPrepared.
     */
    private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            lineBarVisualizer.setVisibility(View.GONE);
            dialog.dismiss();
            return false;
        }
    };

    /**
     * Installed in onCreate. The first run of mRunnable replaces it with its own listener, so this
     * one applies only until playback starts.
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
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Progress changes made by code while no drag is in progress are ignored here.
            if (isMoveingSeekBar) {
                if (mp != null) {
                    mp.seekTo(progress);
                    seekbar.setMax(mp.getDuration());
                }
            }
        }
    };

    /**
     * Created during construction on the main thread, so mRunnable runs there and can update
     * views.
     */
    private Handler mHandler = new Handler();

    /**
     * Order matters here: the layout must be set before any findViewById, and dialog must exist
     * before startPlay shows it. Playback starts here only when RECORD_AUDIO is already granted;
     * otherwise onRequestPermissionsResult starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        sharedPreference = new SharedPreference();

        lineBarVisualizer = findViewById(R.id.visualizer);
        lineBarVisualizer.setVisibility(View.GONE);

        starappiklan = findViewById(R.id.mainLayout);
        iklannative = findViewById(R.id.iklannative);

        // An explicit position in the launching intent wins over saved state. With neither,
        // playback starts at index 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // The request is asynchronous, so mp3local stays empty for the rest of onCreate and the
        // first track comes from CariMp3CategoriAdapter.mFilteredList instead.
        loadUrlData();

        favorites = findViewById(R.id.fav);

        if (checkFavoriteItem(CariMp3CategoriAdapter.mp3Lists.get(position))) {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
            favorites.setTag("red");
        } else {
            favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
            favorites.setTag("gray");
        }

        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag, not the drawable, records the current state; "gray" means the track is
                // not yet a favorite.
                if (favorites.getTag().toString().equalsIgnoreCase("gray")) {
                    sharedPreference.addFavorite(ActivityPlayCariCategori.this, CariMp3CategoriAdapter.mp3Lists.get(position));
                    favorites.setTag("red");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                } else {
                    sharedPreference.removeFavorite(ActivityPlayCariCategori.this, CariMp3CategoriAdapter.mp3Lists.get(position));
                    favorites.setTag("gray");
                    favorites.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                }
            }
        });

        equalize = findViewById(R.id.equa);
        equalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ActivityPlayCariCategori.this, EqualizerActivity.class);
                startActivity(intent);
            }
        });

        // This listener matters only for mode "4" below; modes "1", "2", "3" and "5" hide the
        // layout.
        final LinearLayout banner_programmatic_layout = findViewById(R.id.banner_programmatic_layout);
        AppLovinAdView adView = findViewById(R.id.ad_view);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                //show ads
                banner_programmatic_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                //no ads
                banner_programmatic_layout.setVisibility(View.GONE);
            }
        });

        dialog = new ProgressDialog(this);

        // Pengaturan.PENGATURAN_IKLAN picks the ad source. "1" loads the AdMob native template,
        // "2" the Facebook native banner, "3" only makes starappiklan visible, "4" loads the
        // AppLovin banner and "5" the InMobi banner. Any other value runs no branch and leaves
        // every ad view as the layout defines it.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            iklannativeadmob();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        } else if(Pengaturan.PENGATURAN_IKLAN.equals("2")){
            nativbanner();
            banner_programmatic_layout.setVisibility(View.GONE);
        }else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            starappiklan.setVisibility(View.VISIBLE);
            banner_programmatic_layout.setVisibility(View.GONE);
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("4")) {
            //show ads
            adView.loadNextAd();
            starappiklan.setVisibility(View.GONE);
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("5")) {
            setupBannerAd();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }

        // The channel, receiver and service are set up only on Android 8.0 and later. onDestroy
        // cancels notifications and unregisters the receiver under the same check, because
        // unregistering a receiver that was never registered throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            registerReceiver(broadcastReceiver, new IntentFilter("TRACKS_TRACKS"));
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        }
        //stop mp3 detail when call coming
        callStateListener();

        utils = new Utilities();

        nama = findViewById(R.id.namaDetail);
        judul = findViewById(R.id.judulDetail);
        lirik = findViewById(R.id.lirikDeatil);
        // JavaScript is enabled for the lyrics page, and MyBrowser keeps links opened from it
        // inside this WebView.
        lirik.setWebViewClient(new MyBrowser());
        lirik.getSettings().setJavaScriptEnabled(true);
        lirik.loadUrl(CariMp3CategoriAdapter.mFilteredList.get(position).getLirik());

        gambarNama = findViewById(R.id.imageView2);
        Picasso.get().load(CategoriAdapter.gbrcat).into(gambarNama);

        nama.setText(CariMp3CategoriAdapter.mFilteredList.get(position).getNama());
        judul.setText(CariMp3CategoriAdapter.mFilteredList.get(position).getJudul());

        seekbar = findViewById(R.id.seekbar);
        seekbar.setProgress(0);
        seekbar.setClickable(false);
        // Returning true consumes the touch, so the bar cannot be dragged until onPrepared sets
        // isStarted.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !isStarted;
            }
        });

        playButton = findViewById(R.id.play);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        shuffleButton = findViewById(R.id.shuffle);
        repeatButton = findViewById(R.id.repeat);

        seekbar.setOnSeekBarChangeListener(seekBarChanged);
        playButton.setOnClickListener(onButtonClick);
        nextButton.setOnClickListener(onButtonClick);
        prevButton.setOnClickListener(onButtonClick);
        shuffleButton.setOnClickListener(onButtonClick);
        repeatButton.setOnClickListener(onButtonClick);

        // The button looks are restored from the static Utilities flags, which outlive this
        // activity. A pool built here from the still empty mp3local holds nothing.
        if (Utilities.isShuffle == false) {
            shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            shuffleButton.getBackground().setColorFilter(null);
            CreateRandList();
            EliminateCurrentSong();
        }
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

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(RECORD_AUDIO_PERMS, AUDIO_PERMISSION_REQUEST_CODE);
        } else {
            // mp is static and may still hold a player from another screen, so it is stopped
            // before startPlay replaces it.
            if (mp == null) {
                startPlay();
            } else {
                mp.stop();
                startPlay();
            }
        }
        playButton.setImageResource(R.drawable.ic_pause_black_24dp);
    }

    /**
     * Only the audio request is handled. A grant starts the first track; a denial, or an empty
     * result from an interrupted request, closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        switch (requestCode) {
            case AUDIO_PERMISSION_REQUEST_CODE:
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    startPlay();
                } else {
                    finish();
                    return;
                }
        }
    }

    /**
     * Listens for call-state changes until onDestroy unregisters the listener with LISTEN_NONE.
     */
    private void callStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // Both ringing and an active call pause playback. Playback resumes on idle
                    // only if the call paused a prepared track.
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
                        // phone idle. start playing
                        if (isStarted && pausedByCall) {
                            mp.start();
                        }
                        pausedByCall = false;
                        break;
                }
            }
        };

        // Register the listener wit the telephony manager
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Prepares the track at position in CariMp3CategoriAdapter.mFilteredList. It is called only
     * for the first play and after the permission grant, while startPlay2 serves mp3local. A coin
     * is spent before anything else, even when the track then cannot be played.
     */
    private void startPlay() {

        //reduce coins
        SplashActivity.koin = SplashActivity.koin - 1;
        // The new count is committed synchronously under "koin". At zero or below, getKoin shows a
        // dialog whose only button closes the activity, and preparation below still goes ahead
        // meanwhile.
        SharedPreferences settings = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("koin", SplashActivity.koin);
        editor.commit();
        if (SplashActivity.koin <= 0) {
            getKoin();
        }

        seekbar.setProgress(0);

        String url_mp3 = CariMp3CategoriAdapter.mFilteredList.get(position).getUrl_mp3();

        // A stream needs a network, and any source not starting with "http" is read as an asset
        // path bundled in the app. Offline with a stream URL, nothing is prepared, no dialog
        // appears and the player is left as it was.
        if (isConnected() || !url_mp3.startsWith("http")) {
            try {
                // Any previous player is stopped, reset and released before a new one is built.
                // The listeners are attached before prepareAsync, so they are in place when
                // preparation ends.
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
                mp = new MediaPlayer();
                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);

                if (url_mp3.startsWith("http")) {
                    mp.setDataSource(url_mp3);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    // An asset is played from its offset and length inside the app package. The
                    // descriptor is closed once setDataSource has been given its file descriptor.
                    AssetFileDescriptor descriptor = getAssets().openFd(url_mp3);
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                mp.prepareAsync();

                // The notification shows the pause icon and receives the current index and the
                // last index of mp3local.
                CreateNotification.createNotification(ActivityPlayCariCategori.this, CariMp3CategoriAdapter.mFilteredList.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);

                dialog.setMessage(getString(R.string.loading));
                // Not cancelable, so the dialog stays until onPrepared or onError dismisses it.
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
     * Follows the same steps as startPlay but reads the track from mp3local. Every track change
     * after the first ends here.
     */
    private void startPlay2() {
        // mp3local is empty while the playlist loads or after its request failed.
        if (mp3local.size() == 0) return;

        //reduce coins
        SplashActivity.koin = SplashActivity.koin - 1;
        SharedPreferences settings = getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("koin", SplashActivity.koin);
        editor.commit();
        if (SplashActivity.koin <= 0) {
            getKoin();
        }

        seekbar.setProgress(0);

        String url_mp3 = mp3local.get(position).getUrl_mp3();

        if (isConnected() || !url_mp3.startsWith("http")) {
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

                if (url_mp3.startsWith("http")) {
                    mp.setDataSource(url_mp3);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    AssetFileDescriptor descriptor = getAssets().openFd(url_mp3);
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                mp.prepareAsync();

                CreateNotification.createNotification(ActivityPlayCariCategori.this, mp3local.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);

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
     * Requires a non-null mp. It resets the player, and onDestroy then releases it.
     */
    private void stopPlay() {
        mp.stop();
        mp.reset();
        playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        seekbar.setProgress(0);
        seekbar.setMax(mp.getDuration());
        isStarted = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back in onCreate only when the launching intent carries no extras.
        savedInstanceState.putInt("position", position);
    }

    /**
     * A network that is still connecting counts as connected, so a stream may be prepared before
     * the link is fully up.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    /**
     * Fills randList with every index 0 to size − 1 of mp3local, so it stays empty while mp3local
     * is empty.
     */
    private void CreateRandList() {
        randList.clear();
        for (int i = 0; i < mp3local.size(); i++) {
            Log.d("random", "add " + i + " lagu " + mp3local.get(position).getId());
            randList.add(i);
        }
        Log.d("random", "random count " + randList.size());
        Log.d("random", "data count " + mp3local.size());
    }

    /**
     * Returns where pos sits in the pool, or −1 once it has been drawn.
     */
    private int GetSongPos(int pos) {
        return randList.indexOf(pos);
    }

    /**
     * The value is looked up first and then removed by index, because List.remove with an int
     * argument removes by position, not by value. A position already absent leaves the pool
     * unchanged.
     */
    private void EliminateCurrentSong() {
        int index = randList.indexOf(position);
        if (index >= 0) {
            randList.remove(index);
        }
    }

    /**
     * Progress loop started by onPrepared. Every tick copies the duration and current position
     * into the seek bar and the two HH:MM:SS labels.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (mp != null) {
                int mDuration = mp.getDuration();
                seekbar.setMax(mDuration);

                TextView songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
                songTotalDurationLabel.setText(getTimeString(mDuration));

                int mPosition = mp.getCurrentPosition();

                seekbar.setProgress(mPosition);
                TextView songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
                songCurrentDurationLabel.setText(getTimeString(mPosition));

                // Installed again on every tick, replacing seekBarChanged. This listener seeks
                // only on changes from the user, so the progress set just above does not feed back
                // into seekTo.
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (mp != null && fromUser) {
                            mp.seekTo(progress);
                        }
                    }
                });
            }
            // Reposts every 10 ms, even while mp is null, until onDestroy removes it.
            mHandler.postDelayed(this, 10);
        }
    };

    /**
     * Handles the notification's previous, play and next actions, named in the "actionname" extra
     * of broadcasts sent with the TRACKS_TRACKS action. Each action mirrors the matching button,
     * and nothing happens while mp3local is empty.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getExtras().getString("actionname");
            if (mp3local.size() == 0) return;
            switch (action) {
                case "actionprevious":
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        int rand = new Random().nextInt(randList.size());
                        position = randList.get(rand);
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

                    // Besides toggling playback, it reposts the notification with the icon for the
                    // new state: the play icon when paused, pause when resumed.
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.pause();
                            playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                            CreateNotification.createNotification(ActivityPlayCariCategori.this, mp3local.get(position), R.drawable.ic_action_play, position, mp3local.size() - 1);
                        } else {
                            if (isStarted) {
                                mp.start();
                                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                                CreateNotification.createNotification(ActivityPlayCariCategori.this, mp3local.get(position), R.drawable.ic_pause_black_24dp, position, mp3local.size() - 1);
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
                case "actionnext":
                    isStarted = false;
                    if (Utilities.isShuffle) {
                        if (randList.size() == 0) {
                            CreateRandList();
                        }
                        int rand = new Random().nextInt(randList.size());
                        position = randList.get(rand);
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

    /**
     * Jumps back five seconds without going below zero, so 12 000 ms goes to 7 000 and 3 000 ms
     * goes to 0. mp must not be null.
     */
    public void seekBackward(View view) {
        //get current song position
        int currentPosition = mp.getCurrentPosition();
        //check if seekBackward time is greater than 5sec
        if (currentPosition - 5000 >= 0) {
            mp.seekTo(currentPosition - 5000);
        } else {
            mp.seekTo(0);
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. For 3 725 000 ms that is 1
     * h, then 125 000 ms left gives 2 min, then 5 000 ms left gives 5 s, so "01:02:05". Durations
     * of 100 hours or more print the hours with more than two digits.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * Creates "channel1" with low importance and keeps the manager so onDestroy can cancel the
     * app's notifications.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel1", "KOD Dev", NotificationManager.IMPORTANCE_LOW);

            notificationManager = getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared static mp is stopped, released and set to null, so the next screen that reads
        // it sees no player.
        if (mp != null) {
            stopPlay();
            mp.release();
            mp = null;
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Without this, the progress loop would keep reposting itself after the activity is gone.
        mHandler.removeCallbacks(mRunnable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.cancelAll();
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Loads one AdMob native ad into the template view. The container iklannative is shown when
     * the ad loads and hidden when it fails.
     */
    private void iklannativeadmob() {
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

    /**
     * Requests a Facebook native banner, and only the ad that is still current is inflated when it
     * arrives.
     */
    public void nativbanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(ActivityPlayCariCategori.this, Pengaturan.FAN_BANNER_NATIVE);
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
                // Ignore ads other than the current one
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

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ActivityPlayCariCategori.this);
        // Inflate the Ad view.
        adView2 = (LinearLayout) inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false);
        // Inflating with attachToRoot false returns the inflated root itself, which the
        // LinearLayout cast above relies on. The view is then added to the container by hand.
        nativeAdLayout.addView(adView2);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ActivityPlayCariCategori.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView2,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Creates the InMobi banner, sizes it to 320 × 50 dp centred horizontally, adds it to
     * ad_container and loads it. Each listener callback only forwards to the default handler.
     */
    private void setupBannerAd() {
        mBannerAd = new InMobiBanner(this, Pengaturan.BANNER_INMOBI);
        RelativeLayout bannerAdContainer = findViewById(R.id.ad_container);

        // Apply Rotate animation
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
        // The layout params are applied before the banner is added to its container.
        setBannerLayoutParams();
        bannerAdContainer.addView(mBannerAd);
        mBannerAd.load();
    }

    private void setBannerLayoutParams() {
        int widthInPixels = toPixelUnits(320);
        int heightInPixels = toPixelUnits(50);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(widthInPixels, heightInPixels);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerAd.setLayoutParams(bannerLayoutParams);
    }

    /**
     * Converts dp to pixels with rounding. 320 dp at density 2.0 is 640 px, and 50 dp at 2.75 is
     * 137.5, which rounds to 138.
     */
    private int toPixelUnits(int dipUnit) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dipUnit * density);
    }

    /**
     * Downloads the song catalogue and keeps the entries whose nama_aut equals
     * CariMp3CategoriAdapter.namaartis, reading fields in the order the Mp3Player constructor
     * takes them. A progress dialog covers the request and is dismissed on both success and error.
     * A missing key or an unparsable "no" ends the loop with a JSONException: songs already added
     * stay, and the sort and the shuffle rebuild are skipped.
     */
    private void loadUrlData() {

        final ProgressDialog progressDialog = new ProgressDialog(ActivityPlayCariCategori.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://music.example/songs.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Mainkan");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                    if (object.getString("nama_aut").equals(CariMp3CategoriAdapter.namaartis)) {
                                        Mp3Player mp3player = new Mp3Player(
                                                object.getInt("no"),
                                                object.getString("idmp3"),
                                                object.getString("nama_aut"),
                                                object.getString("Judul"),
                                                object.getString("url_mp3"),
                                                object.getString("lirik")
                                        );
                                        mp3local.add(mp3player);
                                    }

                            }

                            // Larger ids come first, because the comparator compares o2 with o1.
                            Collections.sort(mp3local, new Comparator<Mp3Player>() {
                                @Override
                                public int compare(Mp3Player o1, Mp3Player o2) {
                                    return o2.getId().compareTo(o1.getId());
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
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // A new Volley queue is created for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it, and its only
     * button closes the activity.
     */
    private void getKoin() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setCancelable(false);
        ab.setIcon(R.drawable.ic_add_circle_black_24dp);
        ab.setTitle("Access Content");
        ab.setMessage("You can only access limited content. Earn coins to unlock all content access by watching video ads!");
        ab.setInverseBackgroundForced(true);
        ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        ab.create().show();
    }

    /**
     * Scans the stored favorites with equals. A null list counts as no favorites.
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

    /**
     * Keeps pages opened from the lyrics view inside it by loading the URL itself and returning
     * true. On a load error it shows a toast and clears the page to about:blank.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(ActivityPlayCariCategori.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }
}
