/*
 * Entity read and written by TextDao. Its fields are id, chapter, chapter_num, position and text,
 * in the same order as the constructor's parameters and the ordinals in TextDao.Properties. The id
 * is a nullable Long and stays null until an insert or load sets it; the two ints are primitives,
 * so they are always 0 or more, never null.
 */
package org.soldalio.dictionary.dao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One numbered text row of a chapter, as a link in a definition names it.
 */
@Entity
public class Text {

    @Id
    private Long id;
    private String chapter;
    /**
     * A primitive, so an unset value is 0 and TextDao always binds it, unlike the String fields.
     */
    private int chapter_num;
    private int position;
    private String text;

    /**
     * The arguments must stay in the order TextDao.readEntity passes the cursor columns.
     */
    public Text(Long id, String chapter, int chapter_num, int position, String text) {
        this.id = id;
        this.chapter = chapter;
        this.chapter_num = chapter_num;
        this.position = position;
        this.text = text;
    }

    /**
     * The no-argument constructor lets an entity be made empty and filled through the setters.
     */
    public Text() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChapter() {
        return this.chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public int getChapter_num() {
        return this.chapter_num;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
