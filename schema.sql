-- The subjectData database. Columns follow the order of the program's positional INSERTs;
-- dates, times and scores are kept as the text that the screens send.
CREATE DATABASE IF NOT EXISTS subjectData;
USE subjectData;

CREATE TABLE IF NOT EXISTS comboBoxes (
  boxID VARCHAR(50) NOT NULL,
  boxChoice VARCHAR(100) NOT NULL,
  PRIMARY KEY (boxID, boxChoice)
);

INSERT IGNORE INTO comboBoxes VALUES
  ('Education', 'high school'), ('Education', 'college'), ('Education', 'graduate'),
  ('Ethnicity', 'unknown'),
  ('Hearing', 'normal'), ('Hearing', 'impaired'),
  ('Sight', 'normal'), ('Sight', 'corrected'),
  ('Handedness', 'right'), ('Handedness', 'left'),
  ('SubjectType', 'control'), ('SubjectType', 'patient'),
  ('SubjectSubType', 'none'),
  ('Movies', 'movie1'),
  ('Condition', 'normal');

CREATE TABLE IF NOT EXISTS subject (
  subID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PPG VARCHAR(50) NOT NULL DEFAULT '',
  firstName VARCHAR(50),
  middleInitial VARCHAR(5),
  lastName VARCHAR(50),
  gender VARCHAR(1),
  birth VARCHAR(10),
  education VARCHAR(100),
  brainLesion VARCHAR(1),
  ethnicity VARCHAR(100),
  hearing VARCHAR(100),
  sight VARCHAR(100),
  handedness VARCHAR(100),
  subjectType VARCHAR(100),
  subjectSubType VARCHAR(100),
  comment VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS brainLesion (
  subID INT NOT NULL PRIMARY KEY,
  subjectType VARCHAR(100),
  lAmyDamage VARCHAR(10), rAmyDamage VARCHAR(10),
  lOrbDamage VARCHAR(10), rOrbDamage VARCHAR(10),
  lDorDamage VARCHAR(10), rDorDamage VARCHAR(10),
  lHemDamage VARCHAR(10), rHemDamage VARCHAR(10),
  lBasDamage VARCHAR(10), rBasDamage VARCHAR(10),
  amyComment VARCHAR(255), orbComment VARCHAR(255), dorComment VARCHAR(255),
  hemComment VARCHAR(255), basComment VARCHAR(255),
  comment VARCHAR(255),
  subjectSubType VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS neuropsych (
  subID INT NOT NULL PRIMARY KEY,
  vIQscore VARCHAR(20), vIQdate VARCHAR(10), vIQcomment VARCHAR(255),
  pIQscore VARCHAR(20), pIQdate VARCHAR(10), pIQcomment VARCHAR(255),
  fIQscore VARCHAR(20), fIQdate VARCHAR(10), fIQcomment VARCHAR(255),
  BDIscore VARCHAR(20), BDIdate VARCHAR(10), BDIcomment VARCHAR(255),
  1Wickscore VARCHAR(20), 1Wickdate VARCHAR(10), 1Wickcomment VARCHAR(255),
  2Wickscore VARCHAR(20), 2Wickdate VARCHAR(10), 2Wickcomment VARCHAR(255),
  1AVLTscore VARCHAR(20), 1AVLTdate VARCHAR(10), 1AVLTcomment VARCHAR(255),
  2AVLTscore VARCHAR(20), 2AVLTdate VARCHAR(10), 2AVLTcomment VARCHAR(255),
  3AVLTscore VARCHAR(20), 3AVLTdate VARCHAR(10), 3AVLTcomment VARCHAR(255),
  bentonScore VARCHAR(20), bentonDate VARCHAR(10), bentonComment VARCHAR(255),
  comment VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sessionData (
  sessionID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  subID INT NOT NULL,
  expDate VARCHAR(10),
  expType VARCHAR(50)
);

-- the movie screen reads the sessions under this name
CREATE OR REPLACE VIEW session AS SELECT sessionID, subID, expDate, expType FROM sessionData;

CREATE TABLE IF NOT EXISTS movieData (
  subID INT NOT NULL,
  sessionID INT NOT NULL,
  timeStarted VARCHAR(8),
  whichMovie VARCHAR(100),
  movieCondition VARCHAR(100),
  dataFile VARCHAR(255),
  comment VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ericaData (
  subID INT NOT NULL,
  sessionID INT NOT NULL,
  timeStarted VARCHAR(8),
  dataFile VARCHAR(255),
  comment VARCHAR(255)
);
