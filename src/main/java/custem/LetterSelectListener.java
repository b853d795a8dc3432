package custem;

/**
 * Told the letter touched on a CitySelect bar and its index in the bar.
 */
public interface LetterSelectListener {
    void onLetterSelected(int position, String letter);
}
