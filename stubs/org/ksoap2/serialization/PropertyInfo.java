package org.ksoap2.serialization;

/** Stand-in for ksoap2's PropertyInfo: the name, value and type of one SOAP parameter. */
public class PropertyInfo {
    public static final Class<?> STRING_CLASS = String.class;

    public String name;
    public Object type;
    protected Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
