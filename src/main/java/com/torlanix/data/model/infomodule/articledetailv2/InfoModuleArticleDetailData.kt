package com.torlanix.data.model.infomodule.articledetailv2

/** The detail of an info module's article (the row model ArticleDetailItem holds it). */
class InfoModuleArticleDetailData
