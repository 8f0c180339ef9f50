// Stand-in for the colour picker library's ColorPickerDialogBuilder (not served): a dialog of
// `density` colour swatches taken around the hue wheel; a tap selects one, OK hands it on.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int density = 12;
    private int selectedColor;
    private Integer[] colors;
    private View[] swatches;
    private ColorSelectListener selectListener;

    private ColorDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public ColorDialogBuilder setInitialColor(int color) {
        selectedColor = color;
        return this;
    }

    // The swatches always go around one wheel.
    public ColorDialogBuilder setWheelType(ColorPicker.WheelType wheelType) {
        return this;
    }

    public ColorDialogBuilder setDensity(int density) {
        this.density = density;
        return this;
    }

    public ColorDialogBuilder setOnColorSelected(ColorSelectListener listener) {
        selectListener = listener;
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, final ColorOkListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, colors);
            }
        });
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * The library shows a colour wheel; here the picker is a fixed 4-column grid of 48dp squares.
     * For example, density 12 gives hues 0, 30, …, 330 degrees, and density 0 gives an empty grid.
     */
    public AlertDialog build() {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        colors = new Integer[density];
        swatches = new View[density];
        for (int i = 0; i < density; i++) {
            // Evenly spaced hues, full saturation and value, as around the wheel.
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            swatches[i] = new View(context);
            swatches[i].setOnClickListener(new SwatchClickListener(i));
            grid.addView(swatches[i], size, size);
        }
        markSelected();
        builder.setView(grid);
        return builder.create();
    }

    // The chosen swatch gets a dark ring.
    private void markSelected() {
        for (int i = 0; i < density; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(colors[i]);
            // A ring marks only a swatch equal to the selected colour, so an initial colour that
            // is not among the swatches shows no ring.
            shape.setStroke(colors[i] == selectedColor ? 8 : 1, Color.DKGRAY);
            swatches[i].setBackground(shape);
        }
    }

    class SwatchClickListener implements View.OnClickListener {
        final int index;

        SwatchClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            selectedColor = colors[index];
            markSelected();
            if (selectListener != null) {
                selectListener.onColorSelected(selectedColor);
            }
        }
    }
}
