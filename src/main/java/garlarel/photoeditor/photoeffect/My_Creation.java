/*
 * Lists the app's save folder into a static array and shows it in a grid through ImageGridAdapter.
 * On a tap it stores the position in Extras.selectedPosition and then opens Albume_Activity. The
 * array and the instance are static so other classes can reach them, and each onCreate replaces
 * both.
 */
package garlarel.photoeditor.photoeffect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;

import unnamed.Extras;
import unnamed.ImageGridAdapter;

/**
 * My creations: a grid of the images the preview saved. A tap opens the album pager at that
 * image.
 */
public class My_Creation extends Activity {
    /**
     * Never null once onCreate has run, which ImageGridAdapter.getCount relies on.
     */
    public static File[] albumFiles;
    public static My_Creation activeInstance;
    GridView gridView;

    class ImageClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The intent carries no extras, so the position has to be in Extras before the pager
            // starts.
            Extras.selectedPosition = position;
            startActivity(new Intent(My_Creation.this, Albume_Activity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);
        activeInstance = this;
        // The folder Privew_Activity saves into. A missing folder lists nothing.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name_filder));
        // listFiles returns null for a missing folder, and its order is whatever the file system
        // gives.
        albumFiles = folder.listFiles();
        if (albumFiles == null) {
            albumFiles = new File[0];
        }
        gridView = findViewById(R.id.creation_grid);
        // Must follow the assignment above, since the adapter reads albumFiles.
        gridView.setAdapter(new ImageGridAdapter(this));
        gridView.setOnItemClickListener(new ImageClickListener());
    }
}
