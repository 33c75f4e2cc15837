/*
 * Holds one COURSE_CATEGORY row, an id and a category name, with no validation; course_categoryDao
 * creates and fills it.
 */
package com.vector.guru99.db.gen;

/**
 * Entity mapped to table "COURSE_CATEGORY".
 */
public class course_category {

    /**
     * Stays null until the row is inserted or loaded.
     */
    private Long id;
    private String category_name;

    public course_category() {
    }

    /**
     * Only the key is set; category_name stays null.
     */
    public course_category(Long id) {
        this.id = id;
    }

    public course_category(Long id, String category_name) {
        this.id = id;
        this.category_name = category_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

}
