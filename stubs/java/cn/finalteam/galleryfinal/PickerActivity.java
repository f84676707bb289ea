// Stand-in for the GalleryFinal library's picker: lists the images in the shared Pictures folder.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PickerActivity extends Activity {
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only files directly inside the shared Pictures folder are listed, by name in a plain
        // list; the library's picker browses the device's media store albums as a thumbnail grid.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) paths.add(f.getPath());
        }
        if (paths.isEmpty()) {
            finish();
            return;
        }
        Collections.sort(paths);
        List<String> names = new ArrayList<>();
        for (String p : paths) names.add(new File(p).getName());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        boolean multi = GalleryFinal.multi;
        list.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        if (multi) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button ok = new Button(this);
            ok.setText("确定 0/" + GalleryFinal.maxSize);
            root.addView(ok);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (list.getCheckedItemCount() > GalleryFinal.maxSize) list.setItemChecked(position, false);
                ok.setText("确定 " + list.getCheckedItemCount() + "/" + GalleryFinal.maxSize);
            });
            ok.setOnClickListener(v -> {
                List<PhotoInfo> photos = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) if (checked.get(i)) photos.add(new PhotoInfo(paths.get(i)));
                if (!photos.isEmpty()) pick(photos);
            });
        } else {
            list.setOnItemClickListener((parent, view, position, id) ->
                    pick(Collections.singletonList(new PhotoInfo(paths.get(position)))));
        }
        setContentView(root);
    }

    private void pick(List<PhotoInfo> photos) {
        GalleryFinal.deliver(photos);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        GalleryFinal.deliver(null);
        super.finish();
    }
}
