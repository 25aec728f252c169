/* Stand-in for AndroidX CardView's internal shadow padding helpers (RoundRectDrawableWithShadow.calculate*Padding, not public): the inset a card needs for its shadow. */
package cardshape;

public final class CardPaddingCalculator {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private CardPaddingCalculator() {
    }

    public static float calculateVerticalPadding(float cornerRadius, float shadowSize, boolean addPaddingForCorners) {
        float padding = shadowSize * 1.5f;
        return addPaddingForCorners ? (float) (padding + (1 - COS_45) * cornerRadius) : padding;
    }

    public static float calculateHorizontalPadding(float cornerRadius, float shadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize + (1 - COS_45) * cornerRadius) : shadowSize;
    }
}
