/*
 * A mutable entry with a name, an int type, a value and an initial letter, plus first and last
 * flags. Every field except the initial letter has both a getter and a setter.
 */
package com.zennomex.baselibrary.bean;

public class CodeBean {
    private String name;
    private int type;
    private String value;
    private String initialLetter;
    private boolean first;
    private boolean last;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Write-only here: no getter in this class reads initialLetter back.
     */
    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
