package com.torlanix.data.model.cms

/** The kinds of module a CMS page lists, each with the row type CmsAdapter shows it as. */
enum class CmsModuleEnum(val viewType: Int) {
    Carousel(0),
    CarouselWithTwoImage(1),
    Columns(2),
    ColumnsAlt(3),
    ColumnsLabel(4),
    CarouselAlt(5),
    ProductList(6),
    Title(7),
    Blog(8),
    BlogText(9),
    CountdownTimer(10),
    Promotion(11),
    ColumnsWithMore(12),
    ProductA(13),
    StaffBoard(14),
    StaffBoardFooter(15),
    QuickEntry(16),
    Search(17),
    BuyAgainProductA(18),
    CateringReservation(19),
    CateringReservationOrders(20),
    MemberCard(21),
}
