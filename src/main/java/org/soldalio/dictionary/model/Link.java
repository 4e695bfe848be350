/*
 * Plain holder with no checks: chapter name and number, positions, and the rWord string. All
 * fields are null or 0 until set.
 */
package org.soldalio.dictionary.model;

/**
 * A link in a definition: the text rows at these positions of a chapter, and the word it names.
 */
public class Link {

    private String chapter;
    private int chapterNum;
    private int[] positions;
    private String rWord;

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int[] getPositions() {
        return positions;
    }

    /**
     * The same array is stored and returned, not copied, so later changes by its owner show
     * through here.
     */
    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    public String getRWord() {
        return rWord;
    }

    public void setRWord(String rWord) {
        this.rWord = rWord;
    }
}
