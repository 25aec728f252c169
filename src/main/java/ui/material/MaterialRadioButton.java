package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Row order must match the indices of the colors array built in getMaterialThemeColorsTintList;
   * a negative attribute means that state is absent.
   */
  public static final int[][] stateColors =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so theme colors are read only on first use.
    if (tintList == null) {
      int[] colors = new int[4];
      int colorControlActivated = util.BitmapSaver.resolveColor(com.zennevik.minovan.R.attr.colorControlActivated, this);
      int colorOnSurface = util.BitmapSaver.resolveColor(com.zennevik.minovan.R.attr.colorOnSurface, this);
      int colorSurface = util.BitmapSaver.resolveColor(com.zennevik.minovan.R.attr.colorSurface, this);
      colors[0] = util.BitmapSaver.layerColor(1.0F, colorSurface, colorControlActivated);
      // Unchecked enabled buttons use colorOnSurface at 54% over the surface; disabled ones,
      // checked or not, use 38%.
      colors[1] = util.BitmapSaver.layerColor(0.54F, colorSurface, colorOnSurface);
      colors[2] = util.BitmapSaver.layerColor(0.38F, colorSurface, colorOnSurface);
      colors[3] = util.BitmapSaver.layerColor(0.38F, colorSurface, colorOnSurface);
      tintList = new ColorStateList(stateColors, colors);
    }

    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Reapplies the theme tint only if the button tint was cleared while detached.
      if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
          this.setUseMaterialThemeColors(true);
      }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      this.setButtonTintList(this.getMaterialThemeColorsTintList());
    } else {
      this.setButtonTintList(null);
    }

  }
}
