/*
 * Runs a folder browser over file lists fetched through a service, showing each folder in a list
 * view with a "..." back row at index 0. browse loads the root folder, and every load passes a
 * ServerFileListTask to fileLoader; that task fills the adapter and updates the shared fileStack,
 * positionStack and restoringPosition. Clicking a folder opens it one level deeper. Clicking row 0
 * calls goBack, which pops both stacks and reloads the parent with the earlier row selected again;
 * onError2 undoes that pop if the reload fails. Clicking a file starts direct play for video and
 * disc content, or hands the file to another app by intent. scrollNext and scrollLast page the
 * list with smooth scrolls, delayed selection runnables and a 250 ms debounce flag; bindViews must
 * run before browse.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;
import org.selvevel.cloud.tv.ui.adapter.FileViewHolder;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.PackageLogApi;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;

/**
 * File explorer controller, used to browse the folders of the file server
 */
public final class FileExplorerController extends AbstractController implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * The list view, primary view of this controller
     */
    ListView listView;

    /**
     * Root folder passed to browse; ServerFileListTask replaces this prefix in the displayed path
     * with "../" plus displayName.
     */
    String rootPath;

    String displayName;

    /**
     * Path view, used to indicate the current path
     */
    TextView pathView;

    /**
     * File list adapter, used for the browser
     */
    FileListAdapter adapter;

    /**
     * Currently selected view
     */
    private View selectedView;

    /**
     * Bound in bindViews and written by browse, so bindViews has to run before any browse call
     * with a non-null name.
     */
    private TextView titleView;

    /**
     * Service used to load the file lists
     */
    private PackageLogApi fileLoader;
    /**
     * True while a load started by goBack is pending. ServerFileListTask then selects the saved
     * row instead of pushing onto the stacks, and clears the flag. Folder clicks set it to false
     * before loading.
     */
    protected boolean restoringPosition = false;// 是否是按BACK恢复位置

    /**
     * Folder and row removed from the stacks by the last goBack, restored if its load fails.
     */
    private File poppedFile;
    private Integer poppedPosition;

    /**
     * Folders opened so far, root first; the last entry is the folder on screen. goBack treats a
     * size of one or less as being at the root.
     */
    List<File> fileStack = new LinkedList<File>();
    /**
     * Row clicked in each parent to open the next folder. The root load passes -1 and pushes no
     * row, so this normally holds one entry fewer than fileStack. Example: loading the root and
     * then clicking row 3 gives fileStack [root, child] and positionStack [3].
     */
    List<Integer> positionStack = new ArrayList<Integer>();

    /**
     * Length in milliseconds of each paging smooth scroll; the delayed selection runnables are
     * posted with the same delay, so they run once the scroll has finished.
     */
    private final int scrollDelay = 200;

     /**
      * Debounce flags for scrollNext and scrollLast. Each is cleared when a page move starts and
      * set again by its reset runnable 250 ms later, so key events inside that window are ignored.
      */
     protected boolean canScrollNext = true;
    protected boolean canScrollLast = true;


    /**
     * Constructor
     * @param activity
     *          The host activity
     * @param ui
     *          The UI handler
     */
    public FileExplorerController(FragmentActivity activity, Handler ui) {
        super(activity, ui);
        fileLoader = ServiceHolder.getConfigService(activity.getApplicationContext(), this);
    }

    /* (non-Javadoc)
     * @see org.selvevel.cloud.tv.controller.AbstractController#init()
     */
    @Override
    public void init() {


    }

    /**
     * Browse the file system from the given root folder and display the given folder name
     * @param path
     *          The starting root folder
     * @param name
     *          The folder name
     */
    public void browse(String path, String name) {
        // A null name leaves the current title in place, but it is still stored as displayName.
        if (name != null) {
            titleView.setText(name);
        }
        rootPath = path;
        displayName = name;
        // Position -1 marks the root load: the task pushes the root folder but no row, so
        // fileStack starts with one entry and goBack from here returns false.
        loadServerFile(new File(path), -1);
    }


    /**
     * Bind the event handling views
     */
    public void bindViews(View root) {
        listView = (ListView) root.findViewById(R.id.filelist);
        pathView = (TextView) root.findViewById(R.id.pathview);
        titleView = (TextView) root.findViewById(R.id.titleText);

        /* Create the adapter */
        adapter = new FileListAdapter(activity);

        // These listeners send clicks to onItemClick and selection changes to onItemSelected.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemSelectedListener(this);
    }

    /**
     * get files from server
     * @param parent
     * @param currentPosition 用于后退时恢复原来的选中位置
     */
    private void loadServerFile(File parent, final int currentPosition) {
        LogUtil.info("FileExplorerController   getServerFile()   currentPosition" + currentPosition
                + "，file " + parent);

		// The load is asynchronous. The task carries the folder and the row to select, and its run
		// method fills the adapter and updates the stacks once the list arrives.
		fileLoader.uploadFiles(new ServerFileListTask(this, currentPosition, parent), parent, "all");
    }

    /**
     * Show the selection indicator on the selected item while the list has focus
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
        // The badge shows only while the list itself has focus; without focus the previous badge
        // is hidden and forgotten.
        if (arg0.hasFocus()) {
            /* Remove previous indicator */
            if (selectedView != null) {
                /* Remove indicator */
                hideSelectedIndicator();
            }
            /* Make sure the view is valid */
            if (view != null) {
                /* Make sure the view holder is valid */
                Object viewTag = view.getTag();
                // Rows whose tag is not a FileViewHolder get no badge and do not become
                // selectedView.
                if (viewTag instanceof FileViewHolder) {
                    /* Enable indicator for current view */
                    FileViewHolder viewHolder = (FileViewHolder) viewTag;
                    viewHolder.badge.setVisibility(View.VISIBLE);

                    selectedView = view;
                }
            }
        } else {
            /* Remove previous indicator */
            if (selectedView != null) {
                /* Remove indicator */
                hideSelectedIndicator();
                selectedView = null;
            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        if (selectedView != null) {
            /* Remove indicator */
            hideSelectedIndicator();
            selectedView = null;
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        // Row 0 is the "..." entry that ServerFileListTask inserts. Clicking it goes up one
        // folder, and at the root it closes the activity.
        if (position == 0) {
            if(!goBack()) {
                activity.finish();
            }

        } else {
            final List<File> items = adapter.getItems();
            // items includes the "..." row, so the click position indexes it directly with no
            // offset.
            final File file = items.get(position);

            // Entries for which exists() is false are ignored without any feedback.
            if (file.exists()) {
                /* Check if the file is a folder */
                if (file.isDirectory()) {
                    if (file.isDirectory()) {
                        // A folder that holds a disc structure is played as a whole, using its
                        // index file path and the folder name, instead of being opened.
                        String blurayPath = findBlurayIndex(file.getPath());
                        if (blurayPath != null) {
                            int playIndex = indexOfPath(blurayPath,
                                    collectPlayablePaths(items));
                            /* Play the file */
                            startDirectPlay(blurayPath, file.getName());
                        }else {
                            // Forward navigation: clearing the flag makes ServerFileListTask push
                            // this folder and the clicked row onto the stacks.
                            restoringPosition = false;
                            loadServerFile(file, position);
                        }
                    }

                } else {

                    // Any exception thrown while starting an activity, for example when no app
                    // handles the intent, is caught and printed, so a failed launch leaves the
                    // browser as it was.
                    try {
                        String fileName = file.getName();
                        String path = file.getAbsolutePath();
                        // Disc images are checked first, then video or Renterix files; all of
                        // these go to direct play with the full path and the file name.
                        if (MediaFileUtils.isDiscFile(fileName)) {
                            LogUtil.info("FileExplorerController IntentTo  isISOVideo||isMkuVideo ");
                            int playIndex = indexOfPath(path,
                                    collectPlayablePaths(items));
                            /* Play the file */
                            startDirectPlay(path, fileName);

                        } else if (MediaFileUtils.isVideoFile(fileName) || MediaFileUtils.isRenterixFile(fileName)) {
                            LogUtil.info("FileExplorerController IntentTo  isVideo");

                            int playIndex = indexOfPath(path,
                                    collectPlayablePaths(items));
                            /* Play the file */
                            startDirectPlay(path, fileName);
                        } else if (MediaFileUtils.isImageFile(fileName)) {
                            LogUtil.info("FileExplorerController   onItemClick isPic");

                            Intent intent2 = new Intent();
                            // Images open in a specific gallery activity through an explicit
                            // component, with a file URI as data.
                            intent2.setComponent(new ComponentName("com.selnelor.android.gallery3d",
                                    "com.selnelor.android.gallery3d.app.TransitActivity"));
                            intent2.setAction("android.intent.action.VIEW");
                            intent2.setData(Uri.fromFile(new File(path)));
                            activity.startActivity(intent2);

                        }else if (MediaFileUtils.isApkFile(fileName)) {
                            Intent intent2 = new Intent();
                            LogUtil.info("FileExplorerController   onItemClick isApk");
                            intent2.setAction(Intent.ACTION_VIEW);
                            // APK files are sent with the package-archive MIME type so that the
                            // system installer handles them.
                            intent2.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                            activity.startActivity(intent2);
                        } else if (MediaFileUtils.isAudioFile(fileName)) {
                            LogUtil.info("FileExplorerController   onItemClick isAudio");


                            Intent intent2 = new Intent();
                            // Audio files open in a specific music player activity through an
                            // explicit component.
                            intent2.setComponent(new ComponentName("com.selnelor.android.music",
                                    "com.selnelor.android.music.TransitActivity"));

                            intent2.setAction("android.intent.action.VIEW");
                            intent2.setData(Uri.fromFile(new File(path)));
                            activity.startActivity(intent2);

                        } else {
                            Intent intent2 = new Intent();
                            intent2.setAction(Intent.ACTION_VIEW);
                            intent2.setDataAndType(Uri.fromFile(new File(path)), "text/*");
                            activity.startActivity(intent2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Looks for a disc index file under the folder in a fixed order: BDMV/index.bdmv,
     * VIDEO_TS/VIDEO_TS.IFO, BDAV/info.bdav, then BDMV/index.bdm. Returns the absolute path of the
     * first one that exists, or null when none does; onItemClick treats null as a plain folder to
     * open.
     */
    private static String findBlurayIndex(String folderPath) {
        /* Find the bluray movie filename */

        LogUtil.info("FileExplorerController isFolder" + folderPath);

        String blurayPath = null;

        /* index.bdmv */
        File checkFilePath = new File(folderPath, "/BDMV/index.bdmv");
        if (checkFilePath.exists()) {
            blurayPath = checkFilePath.getAbsolutePath();
        } else {
            /* VIDEO_TS.IFO */
            checkFilePath = new File(folderPath, "/VIDEO_TS/VIDEO_TS.IFO");
            if (checkFilePath.exists()) {
                blurayPath = checkFilePath.getAbsolutePath();
            } else {
                /* Info.bdav */
                checkFilePath = new File(folderPath, "/BDAV/info.bdav");
                if (checkFilePath.exists()) {
                    blurayPath = checkFilePath.getAbsolutePath();
                } else {
                    /* index.bdm */
                    checkFilePath = new File(folderPath, "/BDMV/index.bdm");
                    if (checkFilePath.exists()) {
                        blurayPath = checkFilePath.getAbsolutePath();
                    }
                }
            }
        }

        return blurayPath;
    }

    /**
     * Builds the list of playable entries in list order. Video files that are not Renterix files are
     * included, along with disc files and disc folders (as their index file path). Returns null
     * for null input.
     */
    private static ArrayList<String> collectPlayablePaths(List<File> files) {
        if (files == null) {
            return null;
        }
        ArrayList<String> playablePaths = new ArrayList<String>();
        for (int i = 0; i < files.size(); i++) {
            File playableFile = files.get(i);

            // Entries that are neither files nor directories, such as paths that do not exist, add
            // nothing.
            if (playableFile.isFile()) {
                String fileName = playableFile.getName();
                // Video files count only when they are not Renterix files; disc image files always
                // count.
                if (MediaFileUtils.isVideoFile(fileName) && !MediaFileUtils.isRenterixFile(fileName)) {
                    playablePaths.add(playableFile.getAbsolutePath());
                }
                else if (MediaFileUtils.isDiscFile(fileName)) {
                    playablePaths.add(playableFile.getAbsolutePath());
                }
            } else if (playableFile.isDirectory()) {
                String blurayFolderPath = findBlurayIndex(playableFile
                        .getAbsolutePath());
                if (!TextUtils.isEmpty(blurayFolderPath)) {
                    playablePaths.add(blurayFolderPath);
                }
            }
        }

        return playablePaths;
    }

    /**
     * Returns the index of the first entry equal to path. An empty path, a null list or no match
     * all give 0, the same result as a match at the first entry. Example: "b" in [a, b, c] gives
     * 1, and "d" gives 0.
     */
    private static int indexOfPath(String path, List<String> files) {
        int index = 0;
        if (TextUtils.isEmpty(path) || files == null) {
            return index;
        }

        for (int i = 0; i < files.size(); i++) {
            if (path.equals(files.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Go back to the previous parent folder
     * @return
     *          True if we didn't reach the root folder, false otherwise
     */
    public boolean goBack() {
        /* Make sure we have a parent that is different than our current folder */

        if (fileStack.size() <= 1) {
            // At the root, or before anything has loaded, there is no parent; the caller decides
            // what to do, and onItemClick finishes the activity.
            restoringPosition = false;
            return false;
        }

        // The current folder is kept in poppedFile so that onError2 can push it back if the parent
        // fails to load.
        poppedFile = fileStack.remove(fileStack.size() - 1);//删除当前的路径
        File localFile = fileStack.get(fileStack.size() - 1);//获取最后一个目录

        LogUtil.info("LocalVideoDetailsListController   recordFileList " + fileStack.size());
        restoringPosition = true;
        // Row 1, the first real entry after "...", is used when no row was recorded.
        int currentPos = 1;
        poppedPosition = null;
        if(positionStack.size() > 0) {
            // Example: after the root and then row 3, this pops 3, leaves positionStack empty and
            // reloads the root with row 3 selected at a top offset of 0 px.
            currentPos = positionStack.get(positionStack.size() - 1);
            poppedPosition = positionStack.remove(positionStack.size() - 1);
        }
        // The stacks are popped before the asynchronous load finishes, so until the task runs they
        // describe the parent while the child folder is still on screen.
        loadServerFile(localFile, currentPos);


        return true;
    }

    /**
     * Hide the currently displayed selection indicator on the current view
     */
    private void hideSelectedIndicator() {
        // This guard lets callers invoke the method without checking selectedView first.
        if (selectedView == null) {
            return;
        }
        /* Make sure the view holder is valid */
        Object viewTag = selectedView.getTag();
        if (viewTag instanceof FileViewHolder) {
            /* Disable indicator for current view */
            FileViewHolder viewHolder = (FileViewHolder) viewTag;
            viewHolder.badge.setVisibility(View.GONE);
        }
    }

    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    /**
     * When a load started by goBack fails, puts the popped folder and row back on the stacks so
     * they match the folder still on screen.
     */
    @Override
    public void onError2(Exception e, String message) {
        // Only loads started by goBack are rolled back. Forward loads change the stacks only when
        // they succeed, so they have nothing to undo.
        if (restoringPosition && poppedFile != null) {
            restoringPosition = false;
            fileStack.add(poppedFile);
            if (poppedPosition != null) {
                positionStack.add(poppedPosition);
            }
            // Clearing both fields stops a second error from pushing the same folder again.
            poppedFile = null;
            poppedPosition = null;
        }
    }



    /**
     * Pages the list down by one screen. On a fresh press (lastPos 0) it wraps from the last row
     * to the top. It returns at once while canScrollNext is false.
     */
    public final void scrollNext(final int lastPos) {
        if(!canScrollNext) {
            return;
        }
        LogUtil.info("FileExplorerController next ");
        final ListView listView = this.listView;
        canScrollNext = false;
        LogUtil.info("FileExplorerController start  isNext " + canScrollNext + " repeatCount " + lastPos);
        if (listView != null && null != listView.getSelectedView()) {
            final int h = itemHeight(listView);
            final int heightDiff = h + listView.getDividerHeight();
            final int count = listView.getCount();
            int last = listView.getLastVisiblePosition();
            int first = listView.getFirstVisiblePosition();
            int selectedP = listView.getSelectedItemPosition();
            final int rowDiff = last - first;
            LogUtil.info("FileExplorerController next   first " + first + ",last " + last + "，count " + count + "，differ " + rowDiff + "，height " + h
                    + ",divi "+listView.getDividerHeight()+"selectedItem "+ selectedP );
            // Wrap-around case: with the bottom row selected and lastPos 0, the list scrolls back
            // by first rows at once and selects row 0.
            if (selectedP == count-1 && lastPos == 0) {
                LogUtil.info("FileExplorerController setNext selectedItem==count-1  ");
                listView.smoothScrollBy(-heightDiff*first+listView.getDividerHeight(), 0);
                listView.setSelection(0);
            } else if (last + rowDiff + 1 < count - 1) {
                // The badge on the old row is hidden before the scroll; the delayed setSelection
                // picks the new row.
                hideSelectedIndicator();
                listView.smoothScrollBy(heightDiff*(rowDiff+1)-listView.getDividerHeight(), scrollDelay);
                new Handler().postDelayed(new ScrollNextRunnable(this,listView,last), scrollDelay);

            } else if(count-1<=last){
                LogUtil.info( "FileExplorerController setNext count-1<=last ");
                listView.setSelection(count-1);
            }else {
                // Partial final page: the list scrolls the remaining count - last - 1 rows, then
                // selects count - rowDiff - 1, the top row of the last screen. Example: first 10,
                // last 19 and count 25 scroll five rows and select row 15. The badge stays only if
                // that row is already selected.
                if(count - rowDiff - 1 != selectedP) {
                    hideSelectedIndicator();
                }
                listView.smoothScrollBy(heightDiff * (count - last -1), scrollDelay);
                new Handler().postDelayed(new SelectPreviousRunnable(this,count,rowDiff,listView), scrollDelay);
            }
        }

        // The 250 ms reset comes after the 200 ms delayed selection, so a new page move cannot
        // start before the previous one has selected its row.
        new Handler().postDelayed(new ResetNextFlagRunnable(this), 250);
    }


    /**
     * Pages the list up by one screen. On a fresh press (lastPos 0) it wraps from row 0 to the
     * last row. It is ignored while canScrollLast is false.
     */
    public final void scrollLast(int lastPos) {
        if(!canScrollLast) {
            return;
        }
        LogUtil.info("FileExplorerController last");
        final ListView listView = this.listView;
        canScrollLast = false;
        LogUtil.info("FileExplorerController start  isLast " + canScrollLast);
        if (listView != null && null != listView.getSelectedView()) {
            final int itemHright = itemHeight(listView);
            final int h = itemHright + listView.getDividerHeight();
            final int last = listView.getLastVisiblePosition();
            final int first = listView.getFirstVisiblePosition();
            final int rowDiff = last - first;
            int count = listView.getCount();
            final int selecP = listView.getSelectedItemPosition();

            LogUtil.info("FileExplorerController last  first " + first + ",last " + last + "，differ " + rowDiff
                    + ",selectedItem " + selecP + " itemHright " + itemHright);
            // Wrap-around case: the list scrolls down by the rows below the last visible one at
            // once and selects the last row.
            if (selecP == 0 && lastPos == 0) {
                LogUtil.info("FileExplorerController setLast selectedItem==0  ");
                listView.smoothScrollBy(h * (count - last - 1)-listView.getDividerHeight(), 0);
                listView.setSelection(count - 1);
            } else if (selecP == count - 1) {
                LogUtil.info("FileExplorerController last   if");
                listView.setSelection(first);
            } else if (first - rowDiff - 1 > 0) {
                LogUtil.info( "FileExplorerController last  smoothScrollBy " + -(h * 9) + listView.getDividerHeight());
                listView.smoothScrollBy(-h * rowDiff + listView.getDividerHeight(), scrollDelay);
                new Handler().postDelayed(new ScrollLastRunnable(this,listView,first,rowDiff), scrollDelay);

            } else if(first==0){
                LogUtil.info( "FileExplorerController setLast  first== 0 ");
                listView.setSelection(0);
            }else {
                // Less than a full page remains above, so the list scrolls up first rows and
                // ScrollToTopRunnable selects row 0 after the delay.
                LogUtil.info( "FileExplorerController last else smoothScrollBy " + -h * first + listView.getDividerHeight());
                listView.smoothScrollBy(-h * first + listView.getDividerHeight(), scrollDelay);
                new Handler().postDelayed(new ScrollToTopRunnable(this,listView), scrollDelay);
            }


        }

        // Same 250 ms reset as in scrollNext, here for canScrollLast.
        new Handler().postDelayed(new ResetLastFlagRunnable(this), 250);

    }


    /**
     * D-pad variant of scrollNext that handles only the wrap from the last row to the top, and
     * only when repeatCount is 0. Any other press does nothing here, and no debounce flag is used.
     */
    public final void dpadScrollNext(int repeatCount) {

        LogUtil.info("FileExplorerController setDpadNext ");
        final ListView listView = this.listView;
        if (listView != null && null != listView.getSelectedView()) {
            final int h = itemHeight(listView);
            final int heightDiff = h + listView.getDividerHeight();
            final int count = listView.getCount();
            int first = listView.getFirstVisiblePosition();
            final int selectedP = listView.getSelectedItemPosition();
            if (selectedP == count-1 && repeatCount == 0) {
                LogUtil.info("AbstractFileExplorer setDpadNext selectedItem==count-1  ");
                listView.smoothScrollBy(-heightDiff*first+listView.getDividerHeight(), 0);
                listView.setSelection(0);
            }
        }
    }

    /**
     * Mirror of dpadScrollNext: wraps from row 0 to the last row when repeatCount is 0 and does
     * nothing otherwise.
     */
    public final void dpadScrollLast(int repeatCount) {
        LogUtil.info("FileExplorerController setDpadLast");
        final ListView listView = this.listView;
        if (listView != null && null != listView.getSelectedView()) {
            final int h = itemHeight(listView);
            final int heightDiff = h + listView.getDividerHeight();
            final int last = listView.getLastVisiblePosition();
            final int count = listView.getCount();
            final int selectedP = listView.getSelectedItemPosition();
            if (selectedP == 0 && repeatCount == 0) {
                LogUtil.info("AbstractFileExplorer setDpadNext selectedItem==0  ");
                listView.smoothScrollBy(heightDiff * (count - last - 1)-listView.getDividerHeight(), 0);
                listView.setSelection(count - 1);
            }
        }
    }


    /**
     * Takes the height of the first child view as the height of every row, so all scroll distances
     * assume rows of equal height; an empty list gives 0.
     */
    private static int itemHeight(ListView listView) {
        return listView.getCount() > 0 ? listView.getChildAt(0).getHeight() : 0;
    }
}
