// Stand-in for ColorSeekBar (not served): the listener a colour bar reports the picked colour to.
package picker;

public interface ColorPickerListener {
    void onColorChanged(int color);
}
