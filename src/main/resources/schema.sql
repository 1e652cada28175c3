-- Tables of the document library. Loaded by scripts/start-db.sh; safe to load twice.
SET NAMES utf8mb4;

-- AddDoc inserts the first 24 columns by position, in the order of AddDoc.getObjects();
-- the last four are INVISIBLE so that a plain INSERT ... VALUES skips them.
CREATE TABLE IF NOT EXISTS `doc` (
	`id` varchar(64) NOT NULL PRIMARY KEY,
	`doc_no` varchar(64) NOT NULL DEFAULT '',
	`name` varchar(255) NOT NULL DEFAULT '',
	`projectid` varchar(64) NOT NULL DEFAULT '',
	`projectname` varchar(255) NOT NULL DEFAULT '',
	`scale` varchar(32) NOT NULL DEFAULT '',
	`edition` varchar(32) NOT NULL DEFAULT '',
	`buildid` varchar(64) NOT NULL DEFAULT '',
	`buildname` varchar(255) NOT NULL DEFAULT '',
	`deptid` int NOT NULL DEFAULT 0,
	`deptname` varchar(255) NOT NULL DEFAULT '',
	`doctypeid` int NOT NULL DEFAULT 0,
	`doctypename` varchar(255) NOT NULL DEFAULT '',
	`stageid` int NOT NULL DEFAULT 0,
	`stagename` varchar(255) NOT NULL DEFAULT '',
	`content` text NOT NULL DEFAULT '',
	`searchcontent` mediumtext NOT NULL DEFAULT '',
	`filepath` varchar(512) NOT NULL DEFAULT '',
	`imagepath` varchar(512) NOT NULL DEFAULT '',
	`addtime` datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
	`modifytime` datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
	`isdel` varchar(1) NOT NULL DEFAULT '0',
	`type` varchar(32) NOT NULL DEFAULT '',
	`status` varchar(32) NOT NULL DEFAULT '',
	`statistics` mediumtext NOT NULL DEFAULT '' INVISIBLE,
	`jdata` mediumtext NOT NULL DEFAULT '' INVISIBLE,
	`originalPath` varchar(512) NOT NULL DEFAULT '' INVISIBLE,
	`thumbnailPath` varchar(512) NOT NULL DEFAULT '' INVISIBLE
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `keywords` (
	`id` int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	`content` varchar(255) NOT NULL DEFAULT '',
	`path_content` varchar(512) NOT NULL DEFAULT '',
	`type` varchar(32) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `searchindex` (
	`keywords_id` int NOT NULL,
	`docid` varchar(160) NOT NULL,
	`type` varchar(32) NOT NULL DEFAULT '',
	`frequency` int NOT NULL DEFAULT 0,
	KEY (`keywords_id`),
	KEY (`docid`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `staticfile_list` (
	`id` int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	`name` varchar(255) NOT NULL DEFAULT '',
	`targetname` varchar(255) NOT NULL DEFAULT '',
	`params` varchar(1024) NOT NULL DEFAULT '',
	`type` varchar(32) NOT NULL DEFAULT '',
	`mark` datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
	`result` mediumtext NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `information` (
	`_doc_count` int NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;
INSERT INTO `information` SELECT 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM `information`);

CREATE TABLE IF NOT EXISTS `path_image` (
	`id` int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	`path_content` varchar(512) NOT NULL DEFAULT '',
	`image` varchar(512) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ttt` (
	`id` varchar(64) NOT NULL PRIMARY KEY,
	`filepath` varchar(512) NOT NULL DEFAULT '',
	`imagepath` varchar(512) NOT NULL DEFAULT '',
	`searchcontent` mediumtext NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `project` (
	`id` varchar(64) NOT NULL PRIMARY KEY,
	`project_no` varchar(64) NOT NULL DEFAULT '',
	`name` varchar(255) NOT NULL DEFAULT '',
	`starttime` datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
	`totalarea` int NOT NULL DEFAULT 0,
	`ogarea` int NOT NULL DEFAULT 0,
	`ugarea` int NOT NULL DEFAULT 0,
	`addtime` datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
	`modifytime` datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
	`isdel` varchar(1) NOT NULL DEFAULT '0',
	`size` int NOT NULL DEFAULT 0,
	`projecttype` varchar(32) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;
