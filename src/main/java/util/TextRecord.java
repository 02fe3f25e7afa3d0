/*
 * Declares an abstract record of eleven String values and one Integer, each read through its own
 * accessor, plus a nested abstract Builder whose setters return the builder so calls can chain
 * before build() produces a record. Subclasses supply the storage, construction and any checks on
 * missing or null values; nothing here enforces them.
 */
package util;

public abstract class TextRecord {
    public abstract String firstText();

    public abstract String secondText();

    public abstract String thirdText();

    public abstract String fourthText();

    public abstract String fifthText();

    public abstract String sixthText();

    public abstract String seventhText();

    public abstract Integer number();

    public abstract String eighthText();

    public abstract String ninthText();

    public abstract String tenthText();

    public abstract String eleventhText();

    /**
     * Setter order does not matter to this contract; which values must be set before build()
     * succeeds is decided by the implementing builder.
     */
    public static abstract class Builder {
        public abstract Builder setNumber(Integer num);

        public abstract Builder setFirstText(String str);

        public abstract Builder setSecondText(String str);

        public abstract Builder setThirdText(String str);

        public abstract Builder setFourthText(String str);

        public abstract Builder setFifthText(String str);

        public abstract TextRecord build();

        public abstract Builder setSixthText(String str);

        public abstract Builder setSeventhText(String str);

        public abstract Builder setEighthText(String str);

        public abstract Builder setNinthText(String str);

        public abstract Builder setTenthText(String str);

        public abstract Builder setEleventhText(String str);
    }
}
