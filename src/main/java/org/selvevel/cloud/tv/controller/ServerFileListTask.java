/*
 * Handles the result of a folder load started by FileExplorerController. run reads the inherited
 * result list, puts a "..." row at index 0, shows the list and updates the controller's stacks and
 * path view. On a back navigation (restoringPosition) it selects the saved row and leaves the
 * stacks as goBack left them. Otherwise it pushes the folder and, unless position is -1, the
 * clicked row.
 */
package org.selvevel.cloud.tv.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class ServerFileListTask extends ApiTask<List<File>> {
    final FileExplorerController owner;
    final int position;
    final File folder;

    ServerFileListTask(FileExplorerController owner, int position, File folder) {
        this.owner = owner;
        this.position = position;
        this.folder = folder;
    }

    @Override
    public final void run() {
        // result itself is changed by inserting the back row.
        if (null != result && result.size() > 0) {
            File back1 = new File("", "...");
            result.add(0, back1);

            owner.adapter.setItems(result, true);
            LogUtil.info("FileExplorerController   getServerFile()   value " + result.size());
            if (owner.restoringPosition) {
                // The top offset grows by 85 px for each remaining position entry; one level below
                // the root, for example, it is 85 px.
                owner.listView.setSelectionFromTop(position, owner.positionStack.size() * 85);
                owner.restoringPosition = false;
            } else {
                owner.fileStack.add(folder);
                if(position!=-1)
                    owner.positionStack.add(position);
                owner.listView.setSelectionFromTop(1, 85);
            }
        } else {

            // An empty or null listing still shows the "..." row so the user can go back, and row
            // 0 is selected.
            if (owner.adapter != null) {
                List<File> list = new ArrayList<>();
                File back1 = new File("", "...");
                list.add(back1);

                owner.adapter.setItems(list, true);
                owner.listView.setSelectionFromTop(0, 85);

                if (!owner.restoringPosition) {
                    if(position!=-1)
                        owner.positionStack.add(position);
                    owner.fileStack.add(folder);
                }
            }
            owner.restoringPosition = false;
        }
        if (folder != null) {
            if (owner.pathView != null) {
                if(owner.rootPath != null) {
                    // Example: rootPath "/mnt/share", displayName "Share" and folder
                    // "/mnt/share/A" are shown as "../Share/A".
                    owner.pathView.setText(folder.toString().replace(owner.rootPath,"../"+owner.displayName));
                }else {
                    owner.pathView.setText(folder.toString());
                }
            }
        }
    }
}
