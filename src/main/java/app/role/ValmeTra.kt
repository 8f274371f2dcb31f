package app.role

/**
 * The two roles of the Sharing tab. The order is the spinner's, and each position is the pager
 * page it shows: Host (the people I share with), Guest (the hosts who share with me).
 */
enum class ValmeTra {
    Host,
    Guest
}
