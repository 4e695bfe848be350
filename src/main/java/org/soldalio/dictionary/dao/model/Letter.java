/*
 * Row of the LETTER table: a nullable id, a name and the existWords flag. LetterDao builds
 * instances through the all-args constructor and refills them through the setters. The id stays
 * null until an insert or a load sets it.
 */
package org.soldalio.dictionary.dao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Letter {

    @Id
    private Long id;
    private String name;
    private boolean existWords;

    /**
     * The parameter order matches the column order LetterDao.readEntity passes.
     */
    public Letter(Long id, String name, boolean existWords) {
        this.id = id;
        this.name = name;
        this.existWords = existWords;
    }

    /**
     * The no-argument constructor lets an entity be created empty and filled through the setters.
     */
    public Letter() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExistWords() {
        return this.existWords;
    }

    public void setExistWords(boolean existWords) {
        this.existWords = existWords;
    }
}
