/*
 * Lists the .mp4 files in the app's external Downloads folder, newest first, and plays a tapped
 * one in another app. onCreate builds the list once with getLocalRecords. The same list backs the
 * adapter and the click listener, so a position maps straight to its File. play shares the file
 * through a FileProvider content URI with read permission, then asks the system for a viewer.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.socks.library.KLog;
import com.prirotor.mdvr.direct.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.databinding.FragmentLocalBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Recordings downloaded from the device to the phone and converted to MP4 (the app's Downloads
 * folder), newest first. A tap plays one in the phone's video player.
 */
public class LocalListActivity extends BaseActivity {

    private static final String TAG = "LocalListActivity";
    /**
     * getUriForFile throws IllegalArgumentException when no FileProvider with this authority
     * covers the file.
     */
    private static final String FILE_PROVIDER = "com.dx.mdvr.direct.fileprovider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentLocalBinding binding = FragmentLocalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());

        // Read once; files added later appear only when the screen is opened again.
        List<File> records = getLocalRecords();
        binding.listview.setAdapter(new CommonAdapter<File>(this, records, R.layout.item_local_record) {
            @Override
            public void convert(ViewHolder helper, File item, int position) {
                TextView name = helper.getView(R.id.textViewCarName);
                // Only the file name is shown in each row.
                name.setText(item.getName());
            }
        });
        // records is the same list the adapter holds, so position indexes it directly.
        binding.listview.setOnItemClickListener((parent, view, position, id) -> play(records.get(position)));
    }

    private List<File> getLocalRecords() {
        List<File> records = new ArrayList<>();
        // getExternalFilesDir can return null when external storage is not available; the list
        // then stays empty.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The name is lowercased before the check, so a .MP4 file is listed too.
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.toLowerCase().endsWith(".mp4"));
        // listFiles returns null on an I/O error or when dir is not a directory, so a null result
        // just leaves the list empty.
        if (files != null) {
            records.addAll(Arrays.asList(files));
        }
        // Compares b with a, so larger lastModified values come first: times 200 and 100 sort as
        // 200, 100.
        Collections.sort(records, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return records;
    }

    private void play(File file) {
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");
        // Grants the receiving player read access to this one URI only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            KLog.e(TAG, "no video player: " + e.getMessage());
        }
    }
}
