/*
 * Picture picker that lists images from MediaStore's external images table, grouped by parent
 * folder, and returns the chosen paths or a cropped copy. onCreate reads the maximum count and
 * crop flag from the intent and sets image loading options. initViews then builds the grid, the
 * folder list and the all-images folder, and calls loadImages to fill them. ok and
 * onActivityResult either return selectedPaths with RESULT_OK or, in crop mode, send the first
 * path to the system crop activity under request 200. The camera uses request 520.
 */
package imagelib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wls.demo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SelectPictureActivity extends Activity {

    /**
     * Static, and overwritten by each onCreate from intent_max_num; openCamera refuses a capture
     * that would push selectedPaths past it.
     */
    static int maxNum = 1; // 默认最多选择一张
    /**
     * Static and set by cropImage; onActivityResult treats a request-200 result as a crop only
     * while this is non-null.
     */
    public static String cropPath = null; // 裁剪输出路径

    private ContentResolver resolver;
    private GridView gridView;
    private FolderListAdapter folderAdapter;

    private ImageFolder allFolder;
    ImageFolder currentFolder;

    private TextView browseButton;
    Button selectButton;
    Button okButton;
    String[] imageUrls;

    /**
     * Maps a folder's absolute path to its position in folders while loadImages runs, so each
     * directory gets a single ImageFolder.
     */
    private HashMap<String, Integer> folderIndex = new HashMap<String, Integer>();
    /**
     * Holds the all-images folder first, then one folder per directory in the order the query
     * first meets it.
     */
    ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
    /**
     * Paths picked so far; they are returned under intent_selected_picture, and in crop mode only
     * the first entry is cropped.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    Context context;
    ListView folderList;

    /**
     * Set by createCameraOutputUri; while non-null, a successful result that is not a crop is
     * handled as a camera shot.
     */
    private String cameraPath = null; // 拍照路径
    private boolean cropMode = false;

    ImageGridAdapter gridAdapter;

    /**
     * Writes the bitmap from the crop result's data extra as a timestamped JPEG under
     * Pictures/Night/head. It puts the file's path in PORTRAIT_FILE_PATH on the same intent,
     * returns that intent with result code 200 and finishes. Without extras the activity still
     * finishes, but no result is set.
     */
    private void saveCroppedPortrait(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap thePic = extras.getParcelable("data");
            // The timestamp runs from year to second with no separator, unlike the underscore form
            // used by cropImage and createCameraOutputUri.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            String albumName = "Night";
            String subName = "head";
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName + "/" + subName);

            String path = storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
            try {
                File mediaFile = new File(path);
                // The Night/head folder is made by cropImage, which runs before any crop result
                // arrives. Any exception here is caught below, and the result is still returned.
                mediaFile.createNewFile();
                if (null != thePic) {
                    BitmapFileSaver.save(this, thePic, mediaFile);
                    // The bitmap is recycled once written, so it must not be used after this.
                    thePic.recycle();
                }
                // The path is added only if the file exists, so a failed create leaves
                // PORTRAIT_FILE_PATH unset.
                if (mediaFile.exists()) {
                    data.putExtra("PORTRAIT_FILE_PATH", mediaFile.getPath());
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
            setResult(200, data);
        }
        this.finish();
    }

    /**
     * Must run after setContentView and after resolver is set, since it finds views by id and then
     * queries images through loadImages.
     */
    private void initViews() {
        allFolder = new ImageFolder(this);
        // The all-images folder gets a display path rather than a real directory and sits first in
        // folders.
        allFolder.setDir("/所有图片");
        currentFolder = allFolder;
        folders.add(allFolder);

        okButton = (Button) findViewById(R.id.btn_ok);
        selectButton = (Button) findViewById(R.id.btn_select);
        // Shows the picked count over maxNum, starting at 0, e.g. 0/3 when up to three may be
        // picked.
        okButton.setText("完成" + 0 + "/"
                + maxNum);
        browseButton = (TextView) findViewById(R.id.btn_browse);

        gridView = (GridView) findViewById(R.id.gridview);
        gridAdapter = new ImageGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        browseButton.setOnClickListener(new BrowseClickListener(this));

        folderList = (ListView) findViewById(R.id.listview);
        folderAdapter = new FolderListAdapter(this);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new FolderItemClickListener(this));

        loadImages();
    }

    /**
     * Reads the file-path column of the external images, newest first by DATE_ADDED. Each path
     * goes into the all-images folder and into the folder for its parent directory; e.g.
     * /a/b/1.jpg and /a/b/2.jpg both land in one folder for /a/b.
     */
    private void loadImages() {
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, "",
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        // An empty result skips the loop, leaving only the all-images folder with no images.
        if (cursor.moveToFirst()) {
            int pathIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = cursor.getString(pathIndex);
                ImageFolder folder;
                allFolder.images.add(new ImageItem(this, path));
                File parentFile = new File(path).getParentFile();
                // A path with no parent still counts under all images but joins no folder.
                if (parentFile == null) {
                    continue;
                }
                String dir = parentFile.getAbsolutePath();
                if (!folderIndex.containsKey(dir)) {
                    folder = new ImageFolder(this);
                    folder.setDir(dir);
                    // The first path seen for a directory becomes its cover; with DESC ordering
                    // that is its newest image.
                    folder.setCover(path);
                    folders.add(folder);
                    folderIndex.put(dir, folders.indexOf(folder));
                } else {
                    int index = folderIndex.get(dir);
                    folder = folders.get(index);
                }

                folder.images.add(new ImageItem(this, path));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The map is only needed during the scan and is released when it ends.
        folderIndex = null;
    }

    /**
     * Slides the list from one full height below its place up into place over 200 ms; select makes
     * it visible before calling this.
     */
    public void showFolderList() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        folderList.startAnimation(animation);
    }


    /**
     * Sends the image at path to the com.android.camera.action.CROP activity for a 1:1, 150 by 150
     * crop, under request 200. It first records a timestamped target file under
     * Pictures/Night/head in cropPath, creating the folder if needed. return-data asks for the
     * bitmap in the result, which saveCroppedPortrait then writes to a file of its own.
     */
    public void cropImage(String path) {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Night/head");
        if (!storageDir.exists()) {
            boolean result = storageDir.mkdirs();
            if (!result) {
                // A failed mkdirs is only logged, and the crop is still started.
                Log.d("MyCameraApp", "failed to create directory");
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        cropPath = mediaFile.getAbsolutePath();

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");

        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);// 输出图片大小
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", cropPath);
        startActivityForResult(intent, 200);
    }

    /**
     * Slides the list down by its own height over 200 ms and attaches a HideAnimationListener to
     * that animation; select calls this while the list is visible.
     */
    public void hideFolderList() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(200);
        folderList.startAnimation(animation);

        animation.setAnimationListener(new HideAnimationListener(this));
    }


    /**
     * Takes a View so it can serve as an onClick handler; it acts like the back key.
     */
    public void back(View v) {
        onBackPressed();
    }

    /**
     * Starts the camera only if one more picture still fits under maxNum; e.g. with maxNum 1 and
     * one path already selected it shows a toast and returns.
     */
    protected void openCamera() {
        if (selectedPaths.size() + 1 > maxNum) {
            Toast.makeText(context, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture is written to the file whose path createCameraOutputUri keeps in cameraPath;
        // if the folder cannot be made, the output extra is null.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraOutputUri());
        // onActivityResult lets 520 through without an intent and recognises the capture by
        // cameraPath.
        this.startActivityForResult(intent, 520);
    }

    /**
     * 镜头输出的uri地址
     */
    protected Uri createCameraOutputUri() {
        // Builds a file URI for a new timestamped JPEG in Pictures/Night, creating the folder if
        // needed, and records its path in cameraPath. It returns null, leaving cameraPath as it
        // was, when the folder cannot be made.
        Uri imgUri = null;
        String albumName = "Night";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!storageDir.exists()) {
            boolean result = storageDir.mkdirs();
            if (!result) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        cameraPath = mediaFile.getAbsolutePath();
        imgUri = Uri.fromFile(mediaFile);
        return imgUri;
    }

    /**
     * Crop mode crops only the first path and does nothing until one is selected. Otherwise all
     * paths are returned under intent_selected_picture.
     */
    public void ok(View v) {
        if (cropMode) {
            if (!selectedPaths.isEmpty()) {
                cropImage(selectedPaths.get(0));
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("intent_selected_picture", selectedPaths);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results without an intent are ignored, except the camera's, which wrote to cameraPath.
        if (data == null && requestCode != 520) {
            return;
        }
        // A crop result is recognised by request code 200 together with a non-null cropPath. Any
        // other successful result with a camera path set counts as a capture.
        if (200 == requestCode && resultCode == RESULT_OK && cropPath != null) {
            saveCroppedPortrait(data);
        } else if (resultCode == RESULT_OK && cameraPath != null) {
            // In crop mode the first selected path is cropped, which is the capture only when
            // nothing was picked before; e.g. with maxNum 1 and nothing selected, the capture sits
            // at index 0.
            selectedPaths.add(cameraPath);
            if (cropMode) {
                cropImage(selectedPaths.get(0));
            } else {
                Intent intent = new Intent();
                intent.putExtra("intent_selected_picture", selectedPaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Order matters: the extras and resolver must be set before initViews, which reads maxNum for
     * the button label and queries images through resolver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_picture);

        // A missing extra gives the default of 1.
        maxNum = getIntent().getIntExtra("intent_max_num", 1);
        cropMode = getIntent().getBooleanExtra("crop", false);

        context = this;
        resolver = getContentResolver();
        imageLoader = ImageLoader.getInstance();
        // Loader options: placeholder while loading, for empty URIs and on failure, memory and
        // disk caching, EXIF orientation, exact scaling and ARGB_8888 bitmaps.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(
                R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(
                        Bitmap.Config.ARGB_8888).build();

        initViews();

    }


    /**
     * Toggles the folder list: if it is visible it slides away; otherwise it is made visible, slid
     * in and its adapter refreshed.
     */
    public void select(View v) {
        if (folderList.getVisibility() == View.VISIBLE) {
            hideFolderList();
        } else {
            folderList.setVisibility(View.VISIBLE);
            showFolderList();
            folderAdapter.notifyDataSetChanged();
        }
    }


}
