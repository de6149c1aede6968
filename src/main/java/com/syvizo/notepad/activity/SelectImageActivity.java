/*
 * Image picker for a note. It takes a NotepadBean from the "bean" extra, lets the user pick
 * gallery files or take a photo, appends the choices to the bean's image list and returns the bean
 * with RESULT_OK. onCreate starts an ImageScanner thread that fills dirs, totalCount, maxDir and
 * maxDirCount. SelectImageHandler then calls loadImages, inserts an all-pictures entry at index 0
 * of dirs and builds dirPopup through showDirPopup. Choosing a folder in that popup calls
 * onDirSelected, which refills the grid adapter. Leaving without a commit keeps the
 * RESULT_CANCELED set in onCreate.
 */
package com.syvizo.notepad.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvizo.notepad.activity.adapter.ImageListAdapter;
import com.syvizo.notepad.activity.swipe.SwipeScrollListener;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.model.ImageDir;
import com.syvizo.notepad.view.popup.DirPopup;
import com.syvizo.notepad.view.popup.OnDirSelectListener;

import fresh.notes.googleplay.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 选择图片
 */
public class SelectImageActivity extends AdBaseActivity implements OnDirSelectListener {

    /**
     * Sum of image counts over all scanned folders, written by ImageScanner on its worker thread.
     */
    int totalCount = 0;
    private int screenHeight;
    private NotepadBean bean;
    private RecyclerView gridView;
    private ImageListAdapter adapter;
    // 当前目录中的图片文件名
    private List files;
    private TextView chooseDirText;
    private TextView totalCountText;
    RelativeLayout bottomLayout;
    /**
     * Largest folder count from the scan, with maxDir as that folder. maxDir stays null when the
     * scan finds no image folder, and loadImages then shows the no-picture tip. onDirSelected
     * later points maxDir at the chosen folder.
     */
    int maxDirCount;
    File maxDir;
    // 临时变量
    HashSet dirSet = new HashSet();
    /**
     * One ImageDir per scanned folder, in scan order. After the handler runs, index 0 is the
     * combined all-pictures entry.
     */
    List dirs = new ArrayList();
    /**
     * Image list taken from the bean in onCreate. commit and onActivityResult append to it and set
     * it back on the bean.
     */
    private List images;
    ProgressDialog progressDialog;
    /**
     * Created with this activity, so the scan thread's message reaches SelectImageHandler.
     */
    Handler handler = new SelectImageHandler(this);
    // 底部图片浏览框
    DirPopup dirPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        bean = (NotepadBean) getIntent().getSerializableExtra("bean");
        // Requires the caller to pass a NotepadBean under "bean".
        images = bean.getImages();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Screen height in pixels, later used to size the folder popup.
        screenHeight = outMetrics.heightPixels;

        initViews();
        scanImages();
        initListeners();

        // Default result. Only commit or a successful camera return replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

    }

    private void initViews() {
        gridView = (RecyclerView) findViewById(R.id.id_gridView);
        chooseDirText = (TextView) findViewById(R.id.id_choose_dir);
        totalCountText = (TextView) findViewById(R.id.id_total_count);
        bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        // Three columns, laid out vertically as a staggered grid.
        gridView.setLayoutManager(
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    private void scanImages() {
        // Without mounted external storage, no scan or progress dialog starts, so the handler
        // never calls loadImages.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // SelectImageHandler dismisses this dialog when the scan thread posts its message.
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.loading));
        // 扫描图片
        new Thread(new ImageScanner(this)).start();

    }

    private void initListeners() {
        // 底部栏目
        bottomLayout.setOnClickListener(new DirClickListener(this));
    }

    final void loadImages() {
        if (maxDir == null) {
            Toast.makeText(getApplicationContext(), R.string.no_picture, Toast.LENGTH_SHORT).show();
            return;
        }
        List image = new ArrayList();
        // Runs before the handler inserts the all-pictures entry, so dirs holds only real folders
        // here. Each folder is listed again and joined to its file names with "/", for example
        // folder /x/Pics and a.jpg give /x/Pics/a.jpg.
        for (int i = 0; i < dirs.size(); i++) {
            files = Arrays.asList(new File(((ImageDir) dirs.get(i)).getDir()).list(new ImageFileFilter(this)));
            for (int j = 0; j < files.size(); j++) {
                image.add(((ImageDir) dirs.get(i)).getDir() + "/"
                        + files.get(j));
            }
        }
        adapter = new ImageListAdapter(this, image,
                R.layout.grid_item);
        gridView.setAdapter(adapter);
        // The scroll listener works on the same adapter the grid shows.
        gridView.addOnScrollListener(new SwipeScrollListener(adapter));
        // Shows the scan total, not the number of paths collected above.
        totalCountText.setText(totalCount + " " + getString(R.string.unit));
    }

    final void showDirPopup() {
        // Width matches the parent and height is 70% of the screen; for example, 1920 px gives
        // 1344 px, with the cast truncating any fraction.
        dirPopup = new DirPopup(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), dirs,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null));
        dirPopup.setOnDismissListener(new PopupDismissListener(this));
        // Folder choices come back to this activity through onDirSelected.
        dirPopup.setListener(this);
    }

    @Override
    public void onDirSelected(int pos, ImageDir dir) {
        List imgs = new ArrayList();
        // Position 0 is the all-pictures entry, so the loop starts at 1 to collect every real
        // folder and turns setShowCamera on.
        if (pos == 0) {
            for (int i = 1; i < dirs.size(); i++) {
                files = Arrays.asList(new File(((ImageDir) dirs.get(i)).getDir()).list(new ImageFileFilter(this)));
                for (int j = 0; j < files.size(); j++) {
                    imgs.add(((ImageDir) dirs.get(i)).getDir() + "/"
                            + files.get(j));
                }
            }
            adapter.setShowCamera(true);
        } else {
            // Any other folder becomes maxDir, and only its files are shown, with setShowCamera
            // off.
            maxDir = new File(dir.getDir());
            files = Arrays.asList(maxDir.list(new ImageFileFilter(this)));

            for (int j = 0; j < files.size(); j++) {
                imgs.add(dir.getDir() + "/" + files.get(j));
            }
            adapter.setShowCamera(false);
        }
        adapter.setImages(imgs);
        // The count comes from the chosen ImageDir, which holds the scan-time count, not from
        // imgs.
        totalCountText.setText(dir.getCount() + " " + getString(R.string.unit));
        // A leading slash is dropped for display, so a name of /Pics shows as Pics.
        String dirName = dir.getName();

        if (dirName.startsWith("/")) {
            dirName = dirName.substring(1);
        }
        chooseDirText.setText(dirName);
        dirPopup.dismiss();
    }

    public void commit(View view) {
        // Each selected path becomes a new ImageBean appended after the note's existing images. An
        // empty selection still returns RESULT_OK with the list unchanged.
        List selectedPaths = adapter.selectedPaths;
        for (Object selectedPath : selectedPaths) {
            // 开始保存
            ImageBean bean = new ImageBean();
            bean.setUrl((String) selectedPath);
            images.add(bean);
        }
        this.bean.setImages(images);
        // 跳转回编辑页面
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getApplicationContext(), R.string.please_sdcard,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a null Intent, leaves the result as it was.
        if (requestCode == 1 && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                // 有数据返回直接使用，例如：Nubia手机不能使用uri获取方式
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The bitmap under the "data" extra is saved into MediaStore with an empty
                    // title and description, and the Uri string that insertImage returns becomes
                    // the image URL.
                    Bitmap image = (Bitmap) extras.get("data");
                    String imgUri = MediaStore.Images.Media.insertImage(getContentResolver(), image, "", "");
                    ImageBean bean = new ImageBean();
                    bean.setUrl(imgUri);
                    images.add(bean);
                    this.bean.setImages(images);
                    // 跳转回编辑页面
                    Intent intent = new Intent();
                    intent.putExtra("bean", this.bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            } else {
                ImageBean bean = new ImageBean();
                // A content Uri is stored whole; a file Uri stores only its path.
                bean.setUrl(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? uri.toString() : uri.getPath());
                images.add(bean);
                this.bean.setImages(images);
                // 跳转回编辑页面
                Intent intent = new Intent();
                intent.putExtra("bean", this.bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
