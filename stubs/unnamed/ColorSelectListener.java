// Stand-in for the colour picker library's OnColorSelectedListener (not served).
package unnamed;

public interface ColorSelectListener {
    void onColorSelected(int selectedColor);
}
