/*
 * Row of the WORD table, read and written by WordDao, with fields id, letterId, name and
 * description in the order of the constructor and of WordDao.Properties. The id is null until an
 * insert or a load sets it. letterId is a primitive long, so unlike the id it always has a value,
 * 0 when unset.
 */
package org.soldalio.dictionary.dao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Word {

    @Id
    private Long id;
    private long letterId;
    private String name;
    private String description;

    /**
     * The parameter order matches the column order WordDao.readEntity passes.
     */
    public Word(Long id, long letterId, String name, String description) {
        this.id = id;
        this.letterId = letterId;
        this.name = name;
        this.description = description;
    }

    /**
     * The no-argument constructor lets an entity be made empty and filled through the setters.
     */
    public Word() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLetterId() {
        return this.letterId;
    }

    public void setLetterId(long letterId) {
        this.letterId = letterId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
