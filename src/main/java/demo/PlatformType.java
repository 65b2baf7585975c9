package demo;

/**
 * The ordinals are matched against "platformType" in the server params (0 to 3), so reordering
 * changes the mapping.
 */
enum PlatformType {
    Platform233_233,
    Platform4399_233,
    Tta,
    Platform4399
}
