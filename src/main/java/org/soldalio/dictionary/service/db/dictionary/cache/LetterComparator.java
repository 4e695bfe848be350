/*
 * Orders Letter entities by String.compareTo on their names, a case-sensitive order in which all
 * uppercase letters come before lowercase ones.
 */
package org.soldalio.dictionary.service.db.dictionary.cache;

import java.util.Comparator;

import org.soldalio.dictionary.dao.model.Letter;

/**
 * Orders letters by name.
 */
public class LetterComparator implements Comparator<Letter> {

    @Override
    public int compare(Letter first, Letter second) {
        return first.getName().compareTo(second.getName());
    }
}
