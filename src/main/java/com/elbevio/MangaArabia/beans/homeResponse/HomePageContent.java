/*
 * Plain holder: a status code, a Cms part with content lists and rating data, and a Ums part with
 * the user's series lists. Each getter returns its field as stored.
 */
package com.elbevio.MangaArabia.beans.homeResponse;

import java.util.List;

/**
 * Answer of home and seriesNode: cms holds the content, ums the signed-in user's lists.
 */
public class HomePageContent {
    private int code;
    private Cms cms;
    private Ums ums;

    public int getCode() {
        return code;
    }

    public Cms getCms() {
        return cms;
    }

    public Ums getUms() {
        return ums;
    }

    /**
     * homeSlider and homeList hold listing items, while nodeList holds full series details.
     */
    public static class Cms {
        private List<ProductItemR> homeSlider;
        private List<ProductItemR> homeList;
        private List<ProductItemDetails> nodeList;
        /**
         * Average rating, with nbOfRate the number of ratings behind it.
         */
        private float overallRating;
        private int nbOfRate;

        public List<ProductItemR> getHomeSlider() {
            return homeSlider;
        }

        public List<ProductItemR> getHomeList() {
            return homeList;
        }

        public List<ProductItemDetails> getNodeList() {
            return nodeList;
        }

        public float getOverallRating() {
            return overallRating;
        }

        public int getNbOfRate() {
            return nbOfRate;
        }
    }

    /**
     * Both lists use ProductItemR, whose pageNum and chapterID can carry a reading position.
     */
    public static class Ums {
        private List<ProductItemR> continueReadingList;
        private List<ProductItemR> favoritesList;

        public List<ProductItemR> getContinueReadingList() {
            return continueReadingList;
        }

        public List<ProductItemR> getFavoritesList() {
            return favoritesList;
        }
    }
}
