/*
 * Loads the Text rows whose chapter, chapter number and position all match a Link, and returns
 * them as an RxJava Observable. Because the query sits inside defer, it runs each time a
 * subscriber subscribes, not when loadTextModels is called. A failure inside the query gives an
 * empty list, not an error signal.
 */
package org.soldalio.dictionary.service.db.dictionary;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.soldalio.dictionary.dao.db.DaoSession;
import org.soldalio.dictionary.dao.db.TextDao;
import org.soldalio.dictionary.dao.model.Text;
import org.soldalio.dictionary.model.Link;
import org.soldalio.dictionary.service.db.BaseDBService;

public class TextDBService extends BaseDBService<Text> {

    protected TextDBService(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Text, Long> getDaoObject(DaoSession session) {
        return session.getTextDao();
    }

    public Observable<List<Text>> loadTextModels(final Link link) {
        return Observable.defer(() -> Observable.just(getTextsForLink(link)));
    }

    private List<Text> getTextsForLink(Link link) {
        String chapter = link.getChapter();
        int chapterNum = link.getChapterNum();
        int[] positions = link.getPositions();
        List<Text> result = new ArrayList<>();

        // A null positions array throws inside this try, so it also ends in the empty list.
        try {
            // Each int is boxed into a List because an int[] passed to the IN condition would
            // count as a single value, not as one value per position.
            List<Integer> positionList = new ArrayList<>();
            for (int i = 0; i < positions.length; i++) {
                positionList.add(positions[i]);
            }
            result = getDaoObject(getSession()).queryBuilder()
                    .where(TextDao.Properties.Chapter.eq(chapter))
                    .where(TextDao.Properties.Chapter_num.eq(chapterNum))
                    .where(TextDao.Properties.Position.in(positionList))
                    .list();
        } catch (Exception ex) {
            result = new ArrayList<>();
        }

        return result;
    }

}
