// Stand-in for the colour picker library's ColorPickerClickListener (not served).
package unnamed;

import android.content.DialogInterface;

public interface ColorOkListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
