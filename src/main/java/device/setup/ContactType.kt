/*
 * Contact kinds, each tagged with an integer code.
 */
package device.setup

enum class ContactType (val code: Int) {
    EMAIL(1),
    PHONE_NUMBER(2);

    companion object ContactTypeFactory {

        /**
         * Only code 2 yields PHONE_NUMBER; every other value, such as 7, yields EMAIL.
         */
        fun fromCode(code: Int): ContactType{
            if(code == 2) return PHONE_NUMBER
            return EMAIL
        }

    }
}
