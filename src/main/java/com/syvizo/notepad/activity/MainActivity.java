/*
 * Runs the main note list: a MainFragment shows the notes, a SlideLayout menu switches it between
 * the normal list, the recycle bin and the archive, and a search mode adds a text field with three
 * filter toggles. Each toggle flips its flag and icon and reruns MainFragment.search with the
 * current text and all three flags, and back() clears them. On the first start it stores a "guide"
 * preference and inserts three tip notes; each onCreate also starts WidgetService and opens
 * CreateActivity when the intent carries action 1. An interstitial ad is loaded on each resume and
 * can be shown once on Back.
 */
package com.syvizo.notepad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvizo.notepad.activity.main.MainFragment;
import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.reciver.WidgetService;
import com.syvizo.notepad.util.PrefsUtil;
import com.syvizo.notepad.view.layout.OnItemClickListener;
import com.syvizo.notepad.view.layout.SlideLayout;

import fresh.notes.googleplay.R;

public class MainActivity extends AdBaseActivity implements OnItemClickListener {
    private View deleteButton;
    private View searchButton;
    private View itemLayout;

    private TextView titleView;
    private SlideLayout slideLayout;
    private ImageView colorButton;
    private ImageView warnButton;
    private ImageView picButton;
    private EditText searchEdit;

    MainFragment contentFragment;

    /**
     * Search filter flags, false outside search mode; every toggle passes all three to
     * contentFragment.search.
     */
    boolean picFilter = false;
    boolean colorFilter = false;
    boolean warnFilter = false;
    private int launcherIcon = R.mipmap.ic_launcher;
    InterstitialAd interstitialAd;

    /**
     * Set once the interstitial has been shown and never cleared, so this instance shows it at
     * most once.
     */
    private boolean adShown = false;

    /**
     * Called on every onCreate but inserts only while the "guide" preference is false. The flag is
     * written with commit() before the inserts, so the tips are not inserted again on later
     * starts.
     */
    private void insertGuideNotes() {
        if (!PrefsUtil.getPreferences(this).getBoolean("guide", false)) {
            PrefsUtil.getPreferences(this).edit().putBoolean("guide", true).commit();
            DataBaseHelper helper = DataBaseHelper.getInstance();
            // Each tip note gets the DAO session and a creation time; they are inserted in the
            // order tip 3, 2, 1.
            NotepadBean n1 = new NotepadBean();
            n1.__setDaoSession(helper.getDaoSession());
            n1.setTime(System.currentTimeMillis());
            n1.setTitle(getString(R.string.tip_title3));
            n1.setContent(getString(R.string.tip_content3));
            NotepadBean n2 = new NotepadBean();
            n2.__setDaoSession(helper.getDaoSession());
            n2.setTime(System.currentTimeMillis());
            n2.setTitle(getString(R.string.tip_title2));
            n2.setContent(getString(R.string.tip_content2));
            NotepadBean n3 = new NotepadBean();
            n3.__setDaoSession(helper.getDaoSession());
            n3.setTime(System.currentTimeMillis());
            n3.setTitle(getString(R.string.tip_title1));
            n3.setContent(getString(R.string.tip_content1));
            helper.insert(n1);
            helper.insert(n2);
            helper.insert(n3);
        }
    }

    /**
     * Binds views and attaches listener objects that receive this activity; the slide menu reports
     * choices to onItemClick.
     */
    private void initViews() {
        itemLayout = findViewById(R.id.item_layout);

        searchButton = findViewById(R.id.item_search);

        deleteButton = findViewById(R.id.item_delete);

        picButton = (ImageView) findViewById(R.id.item_pic);

        colorButton = (ImageView) findViewById(R.id.item_color);

        warnButton = (ImageView) findViewById(R.id.item_warn);

        searchEdit = (EditText) findViewById(R.id.item_edit);

        titleView = (TextView) findViewById(R.id.item_title);

        slideLayout = (SlideLayout) findViewById(R.id.item_slide);
        slideLayout.setListener(this);

        // A recreated activity gets its fragment back from the fragment manager; a new one is added
        // only on the first start.
        contentFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (contentFragment == null) {
            contentFragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, contentFragment).commit();
        }

        titleView.setOnClickListener(new MainMenuClickListener(this));

        searchButton.setOnClickListener(new SearchClickListener(this));

        deleteButton.setOnClickListener(new RecycleClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Handles an intent delivered to the running activity. With extra "action" equal to 1 it opens
     * the editor for the "bean" note; when no bean is present the extra is null and CreateActivity
     * starts a new note.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra("action", 0) == 1) {
            Intent editIntent = new Intent(this, CreateActivity.class);
            editIntent.putExtra("bean", intent.getSerializableExtra("bean"));
            startActivity(editIntent);
        }
    }

    /**
     * Builds a new InterstitialAd each call, replacing the previous one, and starts loading it.
     */
    private void loadInterstitialAd() {
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
      requestAd();
    }

    private void requestAd() {
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();

        // A recreated activity has opened the editor already.
        if (savedInstanceState == null && getIntent().getIntExtra("action", 0) == 1) {
            // The same action-1 handling as onNewIntent, for a start that is not a recreation.
            Intent editIntent = new Intent(this, CreateActivity.class);
            editIntent.putExtra("bean", getIntent().getSerializableExtra("bean"));
            startActivity(editIntent);
        }

        insertGuideNotes();
        // The widget service is started on every onCreate.
        Intent s = new Intent(this, WidgetService.class);
        startService(s);
    }

    @Override
    public void onResume() {
        // A new ad is requested on every resume, so the interstitialAd field then refers to a
        // freshly loading ad.
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 1:
                titleView.setText(getString(R.string.app_name));
                searchButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);

                contentFragment.updateEmptyState(0);
                break;
            case 2:
                titleView.setText(getString(R.string.recycle));
                // The recycle bin is updated before the fragment reads it, and the delete button
                // is shown only when the adapter then has items.
                DataBaseHelper.getInstance().updateRecycleBin();
                contentFragment.updateEmptyState(Data.RECYCLE);
                searchButton.setVisibility(View.GONE);
                if (contentFragment.getAdapter().getItemCount() != 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                titleView.setText(getString(R.string.archive));
                searchButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);

                contentFragment.updateEmptyState(Data.ARCHIVE);
                break;
            case 4:
                Intent i = new Intent(this, AboutusActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void back(View view) {
        // Leaves search mode. Restores the title_h4 margin that search() replaced with title_h3,
        // and clears all three filter flags and their pressed icons.
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) findViewById(R.id.content_frame).getLayoutParams();
        params.topMargin = (int) getResources().getDimension(R.dimen.title_h4);
        findViewById(R.id.content_frame).setLayoutParams(params);

        itemLayout.setVisibility(View.GONE);

        contentFragment.setCreateButtonVisibility(View.VISIBLE);

        contentFragment.refresh();
        picButton.setImageResource(R.mipmap.icon_search_pic);
        colorButton.setImageResource(R.mipmap.icon_color);
        warnButton.setImageResource(R.mipmap.icon_search_warn);
        warnFilter = false;
        colorFilter = false;
        picFilter = false;

        hideKeyboard();
    }

    /**
     * Toggles the color filter flag and its pressed icon, then reruns the search with the current
     * text and all three flags; pic() and warn() do the same for their own flags.
     */
    public void color(View view) {
        if (colorFilter) {
            colorFilter = false;
            colorButton.setImageResource(R.mipmap.icon_color);
        } else {
            colorFilter = true;
            colorButton.setImageResource(R.mipmap.icon_search_color_p);
        }
        contentFragment.search(
                searchEdit.getText().toString(), picFilter, colorFilter, warnFilter);
    }

    public void create(View view) {
        startActivity(new Intent(this, CreateActivity.class));
    }

    /**
     * Hides the delete button that onItemClick shows for the recycle bin.
     */
    public void hideDeleteButton() {
        deleteButton.setVisibility(View.GONE);
    }

    public void menu(View view) {
        slideLayout.showAll();
    }

    public void pic(View view) {
        if (picFilter) {
            picFilter = false;
            picButton.setImageResource(R.mipmap.icon_search_pic);
        } else {
            picFilter = true;
            picButton.setImageResource(R.mipmap.icon_search_pic_p);
        }
        contentFragment.search(
                searchEdit.getText().toString(), picFilter, colorFilter, warnFilter);
    }

    /**
     * Enters search mode: the content frame's top margin changes to title_h3, the create button
     * hides and the text field takes focus. This method runs no search itself.
     */
    public void search(View view) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) findViewById(R.id.content_frame).getLayoutParams();
        params.topMargin = (int) getResources().getDimension(R.dimen.title_h3);
        findViewById(R.id.content_frame).setLayoutParams(params);

        itemLayout.setVisibility(View.VISIBLE);

        contentFragment.setCreateButtonVisibility(View.GONE);

        searchEdit.requestFocus();
    }

    public void warn(View view) {
        if (warnFilter) {
            warnFilter = false;
            warnButton.setImageResource(R.mipmap.icon_search_warn);
        } else {
            warnFilter = true;
            warnButton.setImageResource(R.mipmap.icon_search_warn_p);
        }
        contentFragment.search(
                searchEdit.getText().toString(), picFilter, colorFilter, warnFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back with a loaded, not yet shown ad shows it and returns true, consuming the key so
            // the activity stays open; any other key, or Back after that, goes to the default
            // handling.
            if ( keyCode == KeyEvent.KEYCODE_BACK && interstitialAd.isLoaded()&& !adShown) {
              // show the loaded interstitial only once, on the first Back press
      adShown =true;
                interstitialAd.show();
            }
            else {
               return super.onKeyDown(keyCode, event);
            }
         return true;
      }
}
