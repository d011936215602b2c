package app.blocking

import com.velrino.zonealarm.mobilesecurity.R

/**
 * A web category the user can block. id is the category id the URL reputation service and the
 * filtering policy use (Policy blocked categories, reputation "categories"); textRes is its label.
 * The companion gives the categories of each group of the chooser (BlockedCategoryPrefs.categoriesFor)
 * and the ones blocked by default (Flavorable.getVendors).
 */
enum class BlockedCategory(val id: Int, val textRes: Int) {
    PHISHING(1, R.string.block_categories_phishing),
    SPYWARE(2, R.string.block_categories_spyware),
    BOTNETS(3, R.string.block_categories_botnets),
    SPAM(4, R.string.block_categories_spam),
    ANONYMIZER(5, R.string.block_categories_anonymizer),
    HACKING(6, R.string.block_categories_hacking),
    CRITICAL_RISK(7, R.string.block_categories_critical_risk),
    HIGH_RISK(8, R.string.block_categories_high_risk),
    MEDIUM_RISK(9, R.string.block_categories_medium_risk),
    LOW_RISK(10, R.string.block_categories_low_risk),
    VERY_LOW_RISK(11, R.string.block_categories_very_low_risk),
    SUSPICIOUS_CONTENT(12, R.string.block_categories_suspicious_content),
    INACTIVE_SITES(13, R.string.block_categories_inactive_sites),
    ALCOHOL_AND_TOBACCO(14, R.string.block_categories_alcohol_and_tobacco),
    CHILD_ABUSE(15, R.string.block_categories_child_abuse),
    GAMBLING(16, R.string.block_categories_gambling),
    HATE_OR_RACISM(17, R.string.block_categories_hate_or_racism),
    ILLEGAL_DRUGS(18, R.string.block_categories_illegal_drugs),
    ILLEGAL_OR_QUESTIONABLE(19, R.string.block_categories_illegal_or_questionable),
    LINGERIE_AND_SWIMSUIT_OR_SUGGESTIVE(20, R.string.block_categories_lingerie_and_swimsuit_or_suggestive),
    MARIJUANA(21, R.string.block_categories_marijuana),
    NUDITY(22, R.string.block_categories_nudity),
    PORNOGRAPHY(23, R.string.block_categories_pornography),
    SEX(24, R.string.block_categories_sex),
    SEX_EDUCATION(25, R.string.block_categories_sex_education),
    TASTELESS(26, R.string.block_categories_tasteless),
    VIOLENCE(27, R.string.block_categories_violence),
    WEAPONS(28, R.string.block_categories_weapons),
    GAMES(29, R.string.block_categories_games),
    SOCIAL_NETWORKING(30, R.string.block_categories_social_networking),
    INSTANT_CHAT(31, R.string.block_categories_instant_chat),
    INSTANT_MESSAGING(32, R.string.block_categories_instant_messaging),
    PERSONALS_OR_DATING(33, R.string.block_categories_personals_or_dating),
    NEWSGROUPS_OR_FORUMS(34, R.string.block_categories_newsgroups_or_forums),
    BLOGS_OR_PERSONAL_PAGES(35, R.string.block_categories_blogs_or_personal_pages),
    EMAIL(36, R.string.block_categories_email),
    GREETING_CARDS(37, R.string.block_categories_greeting_cards),
    MEDIA_STREAMS(38, R.string.block_categories_media_streams),
    MEDIA_SHARING(39, R.string.block_categories_media_sharing),
    FILE_STORAGE_AND_SHARING(40, R.string.block_categories_file_storage_and_sharing),
    P2P_FILE_SHARING(41, R.string.block_categories_p2p_file_sharing),
    SOFTWARE_DOWNLOADS(42, R.string.block_categories_software_downloads),
    ART_OR_CULTURE(43, R.string.block_categories_art_or_culture),
    BUSINESS_OR_ECONOMY(44, R.string.block_categories_business_or_economy),
    COMPUTERS_OR_INTERNET(45, R.string.block_categories_computers_or_internet),
    EDUCATION(46, R.string.block_categories_education),
    ENTERTAINMENT(47, R.string.block_categories_entertainment),
    FASHION(48, R.string.block_categories_fashion),
    FINANCIAL_SERVICES(49, R.string.block_categories_financial_services),
    GENERAL(50, R.string.block_categories_general),
    GOVERNMENT_OR_MILITARY(51, R.string.block_categories_government_or_military),
    HEALTH(52, R.string.block_categories_health),
    JOB_SEARCH_OR_CAREERS(53, R.string.block_categories_job_search_or_careers),
    LIFESTYLE(54, R.string.block_categories_lifestyle),
    NATURE_OR_CONSERVATION(55, R.string.block_categories_nature_or_conservation),
    NEWS_OR_MEDIA(56, R.string.block_categories_news_or_media),
    NON_PROFITS_AND_NGOS(57, R.string.block_categories_non_profits_and_ngos),
    POLITICAL_OR_LEGAL(58, R.string.block_categories_political_or_legal),
    REAL_ESTATE(59, R.string.block_categories_real_estate),
    RECREATION(60, R.string.block_categories_recreation),
    RELIGION(61, R.string.block_categories_religion),
    RESTAURANTS_OR_DINING_OR_FOOD(62, R.string.block_categories_restaurants_or_dining_or_food),
    SEARCH_ENGINES_OR_PORTALS(63, R.string.block_categories_search_engines_or_portals),
    SHOPPING(64, R.string.block_categories_shopping),
    SPORTS(65, R.string.block_categories_sports),
    TRANSLATION(66, R.string.block_categories_translation),
    TRAVEL(67, R.string.block_categories_travel),
    UNCATEGORIZED(68, R.string.block_categories_uncategorized),
    VEHICLES(69, R.string.block_categories_vehicles),
    WEB_ADVERTISEMENTS(70, R.string.block_categories_web_advertisements);

    companion object {
        fun all(): List<BlockedCategory> = entries

        fun getDefaults(): List<BlockedCategory> = listOf(PHISHING, SPYWARE, BOTNETS, CRITICAL_RISK, HIGH_RISK, INACTIVE_SITES)

        fun securityCategories(): List<BlockedCategory> = listOf(PHISHING, SPYWARE, BOTNETS, SPAM, ANONYMIZER, HACKING, CRITICAL_RISK, HIGH_RISK, MEDIUM_RISK, LOW_RISK, VERY_LOW_RISK, SUSPICIOUS_CONTENT, INACTIVE_SITES)

        fun inappropriateContentCategories(): List<BlockedCategory> = listOf(ALCOHOL_AND_TOBACCO, CHILD_ABUSE, GAMBLING, HATE_OR_RACISM, ILLEGAL_DRUGS, ILLEGAL_OR_QUESTIONABLE, LINGERIE_AND_SWIMSUIT_OR_SUGGESTIVE, MARIJUANA, NUDITY, PORNOGRAPHY, SEX, SEX_EDUCATION, TASTELESS, VIOLENCE, WEAPONS)

        fun socialAndGamingCategories(): List<BlockedCategory> = listOf(GAMES, SOCIAL_NETWORKING, INSTANT_CHAT, INSTANT_MESSAGING, PERSONALS_OR_DATING, NEWSGROUPS_OR_FORUMS, BLOGS_OR_PERSONAL_PAGES, EMAIL, GREETING_CARDS)

        fun streamingAndFileSharingCategories(): List<BlockedCategory> = listOf(MEDIA_STREAMS, MEDIA_SHARING, FILE_STORAGE_AND_SHARING, P2P_FILE_SHARING, SOFTWARE_DOWNLOADS)

        fun otherWebContentCategories(): List<BlockedCategory> = listOf(ART_OR_CULTURE, BUSINESS_OR_ECONOMY, COMPUTERS_OR_INTERNET, EDUCATION, ENTERTAINMENT, FASHION, FINANCIAL_SERVICES, GENERAL, GOVERNMENT_OR_MILITARY, HEALTH, JOB_SEARCH_OR_CAREERS, LIFESTYLE, NATURE_OR_CONSERVATION, NEWS_OR_MEDIA, NON_PROFITS_AND_NGOS, POLITICAL_OR_LEGAL, REAL_ESTATE, RECREATION, RELIGION, RESTAURANTS_OR_DINING_OR_FOOD, SEARCH_ENGINES_OR_PORTALS, SHOPPING, SPORTS, TRANSLATION, TRAVEL, UNCATEGORIZED, VEHICLES, WEB_ADVERTISEMENTS)
    }
}
