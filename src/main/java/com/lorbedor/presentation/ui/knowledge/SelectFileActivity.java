/*
 * Keeps the folder being listed in mDir and its entries in mFiles. show() replaces both together,
 * so a tapped position always indexes the array that built the current adapter. Navigation starts
 * at the external storage root and cannot climb above it, because Back at mRoot leaves the screen.
 * The two @Arg fields are filled from the launch intent by Bundler.inject and are only copied into
 * the posted result.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Picking a file to relate to a worksheet row, from the files of the device's storage (the
 * knowledge base is not offered): a folder tap opens it, Back goes up, and a file tap posts it as
 * a NodeSelectResultEvent for mClass and mId (the node id is the file's path, its creator the
 * signed-in person) and closes.
 */
@RequireBundler
public class SelectFileActivity extends AppCompatActivity {

    /**
     * Together with mId, this identifies the requester; listeners use the event's check(clazz, id)
     * to pick out results meant for them.
     */
    @Arg
    Class<?> mClass;
    @Arg
    String mId;

    /**
     * Read once when the activity is constructed. The same root is where listing starts and where
     * Back stops going up.
     */
    private final File mRoot = Environment.getExternalStorageDirectory();
    private File mDir = mRoot;
    private File[] mFiles;
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
        mList = new ListView(this);
        setContentView(mList);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the sorted order of mFiles, the same order used for the names
                // in the adapter.
                File file = mFiles[position];
                if (file.isDirectory()) {
                    show(file);
                    return;
                }
                CurUser user = LorbedorApp.getInstance().getApplicationComponent().loginRepository().getCurUser();
                Node node = new Node();
                node.node_id = file.getAbsolutePath();
                node.node_name = file.getName();
                node.createUser = new Contact();
                node.createUser.contactId = user.curUserId;
                node.createUser.fullName = user.fullName;
                node.createUser.avatar = user.avatar;
                // The result list holds exactly one node.
                MDEventBus.getBus().post(new NodeSelectResultEvent(new ArrayList<>(Arrays.asList(node)), mClass, mId));
                finish();
            }
        });
        show(mRoot);
    }

    private void show(File dir) {
        mDir = dir;
        setTitle(dir.getName());
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable folder; an empty array keeps the
        // list empty instead of failing.
        mFiles = files == null ? new File[0] : files;
        // File.compareTo orders by path name and is case-sensitive on Android, so for example
        // Music sorts before app.
        Arrays.sort(mFiles);
        String[] names = new String[mFiles.length];
        for (int i = 0; i < mFiles.length; i++) {
            // A trailing slash marks folders, e.g. a folder DCIM shows as DCIM/ while photo.jpg
            // stays photo.jpg.
            names[i] = mFiles[i].isDirectory() ? mFiles[i].getName() + "/" : mFiles[i].getName();
        }
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        // The comparison is by path, so a first-level folder's getParentFile() equals mRoot again
        // and the next Back closes the screen.
        if (mDir.equals(mRoot)) {
            super.onBackPressed();
        } else {
            show(mDir.getParentFile());
        }
    }
}
