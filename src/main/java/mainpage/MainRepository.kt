package mainpage

/** The main page's store of its announcement data (kept by the page across its checks). */
class MainRepository
