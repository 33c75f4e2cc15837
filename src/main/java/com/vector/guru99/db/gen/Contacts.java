/*
 * Holds the single CONTACTS column, its Long key, which may be null before insertion.
 */
package com.vector.guru99.db.gen;

/**
 * Entity mapped to table "CONTACTS".
 */
public class Contacts {

    private Long id;

    public Contacts() {
    }

    public Contacts(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
