package app.pager2

/**
 * Made by ShapePickerFragment when it is created; it keeps the fragment it was made for.
 */
class ShapePickerCallback(val fragment: ShapePickerFragment)
