package org.soldalio.dictionary.util;

import org.soldalio.dictionary.model.Link;

public class UrlUtil {

    public static Link getBibleUrlModel(String url) {
        Link link = null;

        try {
            link = new Link();
            // Only the length of the prefix is skipped; its text is never compared, so any prefix
            // of that length is accepted.
            String chapter = url.substring("activity-run://AnotherActivityHost?chapter=".length(), url.indexOf("&chapter_num="));
            link.setChapter(chapter);
            int chapterNum = Integer.parseInt(url.substring(url.indexOf("&chapter_num=") + "&chapter_num=".length(), url.indexOf("&positions=")));
            link.setChapterNum(chapterNum);
            // For positions=3,5,7 the split gives "3","5","7" and the array {3,5,7}. An empty list
            // splits to a single "" item, which parseInt rejects, so the result is null.
            String[] positionsString = url.substring(url.indexOf("&positions=") + "&positions=".length(), url.indexOf("&rword=")).split(",");
            int[] positions = new int[positionsString.length];
            for (int i = 0; i < positionsString.length; i++) {
                positions[i] = Integer.parseInt(positionsString[i]);
            }
            link.setPositions(positions);
            // rword is everything after its marker, taken as is, with no decoding.
            String rword = url.substring(url.indexOf("&rword=") + "&rword=".length());
            link.setRWord(rword);
        } catch (Exception e) {
            link = null;
        }

        return link;
    }

}
