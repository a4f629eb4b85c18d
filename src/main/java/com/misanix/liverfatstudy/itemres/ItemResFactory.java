package com.misanix.liverfatstudy.itemres;

/**
 * Maps a trend state from LiverFatStatisticsPresenter.getTrendState to its title and icon: 1 up,
 * 2 down, 3 steady, 4 fluctuating, anything else (5) no trend.
 */
public final class ItemResFactory {

    private ItemResFactory() {
    }

    public static ItemRes create(int trendState) {
        switch (trendState) {
            case 1:
                return new OptionOneRes();
            case 2:
                return new OptionTwoRes();
            case 3:
                return new OptionThreeRes();
            case 4:
                return new OptionFourRes();
            default:
                return new OptionFiveRes();
        }
    }
}
