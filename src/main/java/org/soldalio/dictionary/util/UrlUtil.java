package org.soldalio.dictionary.util;

import org.soldalio.dictionary.model.Link;

public class UrlUtil {

    public static Link getBibleUrlModel(String _url) {
        Link link = null;

        try {
            link = new Link();
            String chapter;
            chapter = _url.substring("activity-run://AnotherActivityHost?chapter=".length(), _url.indexOf("&chapter_num="));
            link.setChapter(chapter);
            int chapter_num = Integer.parseInt(_url.substring(_url.indexOf("&chapter_num=") + "&chapter_num=".length(), _url.indexOf("&positions=")));
            link.setChapterNum(chapter_num);
            String[] positionsString;
            positionsString = _url.substring(_url.indexOf("&positions=") + "&positions=".length(), _url.indexOf("&rword=")).split(",");
            int[] positions = new int[positionsString.length];
            for (int i = 0; i < positionsString.length; i++) {
                positions[i] = Integer.parseInt(positionsString[i]);
            }
            link.setPositions(positions);
            String rword = _url.substring(_url.indexOf("&rword=") + "&rword=".length());
            link.setRWord(rword);
        } catch (Exception e) {
            link = null;
        }

        return link;
    }

}
