/*
 * Moves the city list to the first row under the chosen index letter and shows that letter in the
 * activity's label. If indexOfLabel returns -1 for a letter, the list stays where it is.
 */
package com.example.wls.demo;

class CityLetterSelectListener implements custem.LetterSelectListener {
    final CityActivity activity;

    CityLetterSelectListener(CityActivity cityActivity) {
        activity = cityActivity;
    }

    @Override
    public void onLetterSelected(int index, String letter) {
        activity.clickCity.setText(letter);
        int position = activity.listAdapter.indexOfLabel(letter);
        if (position != -1) {
            activity.listCity.smoothScrollToPositionFromTop(position, 0);
        }
    }
}
